package com.bridavio.xvpoker.view.layout;

import com.bridavio.xvpoker.display.ScreenSize;

/**
 * Layout for the daily reward screen, scaled from a 960x640 design. computeRows must run first, since
 * every later step reads rowX, rowY or rowWidth.
 */
public class ChipLayout {

	public static int rowX;
	public static int rowY;
	public static int rowWidth;
	public static int rowHeight;
	public static int titleX;
	public static int titleY;
	public static int titleWidth;
	public static int titleHeight;
	public static int dayGap;
	public static int rowOneStartX;
	public static int rowTwoStartX;
	public static int rowOneTopY;
	public static int rowTwoTopY;
	public static int dayWidth;
	public static int dayHeight;
	public static int dayLabelHeight;
	public static int barX;
	public static int barY;
	public static int barHeight;

	private static int designWidth = 960;
	private static int designHeight = 640;
	private static int rowYUnits = 82;
	private static int rowWidthUnits = 697;
	private static int rowHeightUnits = 440;
	private static int spareUnitsA = 262;
	private static int titleYUnits = 357;
	private static int titleWidthUnits = 163;
	private static int titleHeightUnits = 58;
	private static int spareUnitsB = 105;
	private static int rowOneTopYUnits = 82;
	private static int rowTwoTopYUnits = 220;
	private static int dayWidthUnits = 136;
	private static int dayHeightUnits = 102;
	private static int dayLabelHeightUnits = 25;
	private static int barXUnits = 48;
	private static int barYUnits = 10;
	private static int barHeightUnits = 60;

	public static void layoutAll() {
		computeRows();
		computeBar();
		computeTitle();
		computeChips();
		computeDots();
	}
	
	public static void computeRows() {
		ChipLayout.rowY = ScreenSize.height * ChipLayout.rowYUnits / ChipLayout.designHeight;
		ChipLayout.rowHeight = ScreenSize.height * ChipLayout.rowHeightUnits / ChipLayout.designHeight;
		ChipLayout.rowWidth = ChipLayout.rowHeight * ChipLayout.rowWidthUnits / ChipLayout.rowHeightUnits;
		// At 960x640: rowWidth is 697, and rowX is (960-697)/2 = 131.
		ChipLayout.rowX = (ScreenSize.width - ChipLayout.rowWidth) / 2;
	}
	
	public static void computeTitle() {
		ChipLayout.titleY = ChipLayout.rowY + ScreenSize.height * ChipLayout.titleYUnits / ChipLayout.designHeight;
		ChipLayout.titleHeight = ScreenSize.height * ChipLayout.titleHeightUnits / ChipLayout.designHeight;
		ChipLayout.titleWidth = ChipLayout.titleHeight * ChipLayout.titleWidthUnits / ChipLayout.titleHeightUnits;
		ChipLayout.titleX = (ScreenSize.width - ChipLayout.titleWidth) / 2;
	}
	
	public static void computeChips() {
		ChipLayout.rowOneTopY = ChipLayout.rowY + ScreenSize.height * ChipLayout.rowOneTopYUnits / ChipLayout.designHeight;
		ChipLayout.rowTwoTopY = ChipLayout.rowY + ScreenSize.height * ChipLayout.rowTwoTopYUnits / ChipLayout.designHeight;
		ChipLayout.dayHeight = ScreenSize.height * ChipLayout.dayHeightUnits / ChipLayout.designHeight;
		ChipLayout.dayWidth = ChipLayout.dayHeight * ChipLayout.dayWidthUnits / ChipLayout.dayHeightUnits;
		// Four day tiles and five equal gaps across the board: (697 - 4*136)/5 = 30.
		ChipLayout.dayGap = (ChipLayout.rowWidth - ChipLayout.dayWidth * 4) / 5;
		ChipLayout.rowOneStartX = ChipLayout.rowX + ChipLayout.dayGap;
		// width/2 is integer division done before the double term, and the cast truncates. At
		// 960x640, 480 - 30 - 204.0 gives 246.
		ChipLayout.rowTwoStartX = (int) (ScreenSize.width / 2 - ChipLayout.dayGap - ChipLayout.dayWidth * 1.5);
	}
	
	public static void computeDots() {
		ChipLayout.dayLabelHeight = ScreenSize.height * ChipLayout.dayLabelHeightUnits / ChipLayout.designHeight;
	}
	
	private static void computeBar() {
		ChipLayout.barY = ChipLayout.rowY - ScreenSize.height * ChipLayout.barYUnits / ChipLayout.designHeight;
		// The inset uses the rowHeight ratio, giving 131 + 697 - 48 = 780 at height 640.
		ChipLayout.barX = ChipLayout.rowX + ChipLayout.rowWidth - ChipLayout.rowHeight * ChipLayout.barXUnits / ChipLayout.rowHeightUnits;
		ChipLayout.barHeight = ScreenSize.height * ChipLayout.barHeightUnits / ChipLayout.designHeight;
	}
	
}
