package com.bridavio.xvpoker.view.layout;

import com.bridavio.xvpoker.display.ScreenSize;

/**
 * Positions and sizes for the card table, scaled from a 960x640 design. Every public field stays
 * zero until layoutAll runs, and ScreenSize must already hold the real screen size.
 */
public class ScreenLayout {
	
	public static int tableLeft;
	public static int cardWidth;
	public static int cardHeight;
	public static int tableWidth;
	public static int topInset;
	public static int bottomInset;
	public static int innerHeight;
	public static int headerY;
	public static int labelY;
	public static int labelHeight;
	public static int panelLeft;
	public static int panelWidth;
	public static int panelInnerWidth;
	public static int panelHeight;
	public static int gapHeight;
	public static int barLeft;
	public static int barHeight;
	public static int barInnerWidth;
	public static int barWidth;
	
	private static int designWidth = 960;
	private static int designHeight = 640;
	private static int cardWidthUnits = 87;
	private static int cardHeightUnits = 438;
	private static int tableWidthUnits = 792;
	private static int topInsetUnits = 71;
	private static int bottomInsetUnits = 73;
	private static int headerOffsetUnits = 48;
	private static int labelOffsetUnits = 10;
	private static int labelHeightUnits = 60;
	private static int panelWidthUnits = 310;
	private static int panelInnerWidthUnits = 205;
	private static int panelHeightUnits = 67;
	private static int gapUnits = 50;
	private static int barHeightUnits = 100;
	private static int barInnerWidthUnits = 625;
	private static int barWidthUnits = 200;

	/**
	 * Order matters: computeHeader, computeFooter and computeBar read tableLeft, tableWidth,
	 * cardWidth or cardHeight, which computeCardArea sets.
	 */
	public static void layoutAll() {
		computeCardArea();
		computeSpacing();
		computeHeader();
		computeFooter();
		computeBar();
	}
	
	public static void computeCardArea() {
		// Multiplying before dividing means integer truncation happens once. For example, height
		// 750 gives 750*87/640 = 101.
		ScreenLayout.cardWidth = ScreenSize.height * ScreenLayout.cardWidthUnits / ScreenLayout.designHeight;
		ScreenLayout.cardHeight = ScreenSize.height * ScreenLayout.cardHeightUnits / ScreenLayout.designHeight;
		// Width follows cardHeight rather than the screen, keeping the 792:438 ratio. At height
		// 640, tableWidth is 792 and tableLeft is (960-792)/2 = 84.
		ScreenLayout.tableWidth = ScreenLayout.cardHeight * ScreenLayout.tableWidthUnits / ScreenLayout.cardHeightUnits;
		ScreenLayout.tableLeft = (ScreenSize.width - ScreenLayout.tableWidth) / 2;
		ScreenLayout.topInset = ScreenLayout.cardHeight * ScreenLayout.topInsetUnits / ScreenLayout.cardHeightUnits;
		ScreenLayout.bottomInset = ScreenLayout.cardHeight * ScreenLayout.bottomInsetUnits / ScreenLayout.cardHeightUnits;
		ScreenLayout.innerHeight = ScreenLayout.tableWidth - ScreenLayout.topInset - ScreenLayout.bottomInset;
	}

	private static void computeHeader() {
		ScreenLayout.labelY = ScreenLayout.cardWidth - ScreenSize.height * ScreenLayout.labelOffsetUnits / ScreenLayout.designHeight;
		ScreenLayout.headerY = ScreenLayout.tableLeft + ScreenLayout.tableWidth - ScreenLayout.cardHeight * ScreenLayout.headerOffsetUnits / ScreenLayout.cardHeightUnits;
		ScreenLayout.labelHeight = ScreenSize.height * ScreenLayout.labelHeightUnits / ScreenLayout.designHeight;
	}

	private static void computeFooter() {
		ScreenLayout.panelWidth = ScreenSize.height * ScreenLayout.panelWidthUnits / ScreenLayout.designHeight;
		ScreenLayout.panelHeight = ScreenSize.height * ScreenLayout.panelHeightUnits / ScreenLayout.designHeight;
		ScreenLayout.panelInnerWidth = ScreenLayout.panelHeight * ScreenLayout.panelInnerWidthUnits / ScreenLayout.panelHeightUnits;
		// Centred within tableWidth, so this offset is measured from the table edge, not from the
		// screen edge.
		ScreenLayout.panelLeft = (ScreenLayout.tableWidth - ScreenLayout.panelInnerWidth) / 2;
	}

	private static void computeSpacing() {
		ScreenLayout.gapHeight = ScreenSize.height * ScreenLayout.gapUnits / ScreenLayout.designHeight;
	}
	
	private static void computeBar() {
		ScreenLayout.barHeight = ScreenSize.height * ScreenLayout.barHeightUnits / ScreenLayout.designHeight;
		ScreenLayout.barWidth = ScreenSize.height * ScreenLayout.barWidthUnits / ScreenLayout.designHeight;
		ScreenLayout.barInnerWidth = ScreenLayout.barWidth * ScreenLayout.barInnerWidthUnits / ScreenLayout.barWidthUnits;
		ScreenLayout.barLeft = (ScreenLayout.tableWidth - ScreenLayout.barInnerWidth) / 2;
	}
	
}
