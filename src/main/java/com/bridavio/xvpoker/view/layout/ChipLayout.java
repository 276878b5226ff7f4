/*
 * Turns ScreenSize into pixel rectangles for a board, a side bar, a centred title and two rows of
 * day tiles, and stores each value in a public static field for drawing code to read after
 * layoutAll. Sizes scale by screen height alone, and widths come from a scaled height times a
 * units ratio, so proportions hold while horizontal centring absorbs wider or narrower screens.
 * All arithmetic is int and multiplies before it divides, so each step truncates once, and values
 * built from earlier results truncate again.
 */
package com.bridavio.xvpoker.view.layout;

import com.bridavio.xvpoker.display.ScreenSize;

/**
 * Layout for the daily reward screen, scaled from a 960x640 design. computeBoard must run first, since
 * every later step reads boardX, boardY or boardWidth.
 */
public class ChipLayout {

	public static int boardX;
	public static int boardY;
	public static int boardWidth;
	public static int boardHeight;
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
	private static int boardYUnits = 82;
	private static int boardWidthUnits = 697;
	private static int boardHeightUnits = 440;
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

	/**
	 * After the board step, the other four steps read only board fields and ScreenSize, never one
	 * another's results, so their relative order is free. Rerun the whole sequence whenever
	 * ScreenSize changes, since each field keeps its last value.
	 */
	public static void layoutAll() {
		computeBoard();
		computeBar();
		computeTitle();
		computeChips();
		computeDots();
	}
	
	public static void computeBoard() {
		ChipLayout.boardY = ScreenSize.height * ChipLayout.boardYUnits / ChipLayout.designHeight;
		ChipLayout.boardHeight = ScreenSize.height * ChipLayout.boardHeightUnits / ChipLayout.designHeight;
		// Width follows the already truncated height, so at height 720 boardHeight is 495 and
		// boardWidth is 495*697/440 = 784.
		ChipLayout.boardWidth = ChipLayout.boardHeight * ChipLayout.boardWidthUnits / ChipLayout.boardHeightUnits;
		// At 960x640: boardWidth is 697, and boardX is (960-697)/2 = 131.
		ChipLayout.boardX = (ScreenSize.width - ChipLayout.boardWidth) / 2;
	}
	
	public static void computeTitle() {
		// titleY is an offset from the board top, not from the screen: 82 + 357 = 439 at height
		// 640.
		ChipLayout.titleY = ChipLayout.boardY + ScreenSize.height * ChipLayout.titleYUnits / ChipLayout.designHeight;
		ChipLayout.titleHeight = ScreenSize.height * ChipLayout.titleHeightUnits / ChipLayout.designHeight;
		ChipLayout.titleWidth = ChipLayout.titleHeight * ChipLayout.titleWidthUnits / ChipLayout.titleHeightUnits;
		ChipLayout.titleX = (ScreenSize.width - ChipLayout.titleWidth) / 2;
	}
	
	public static void computeChips() {
		ChipLayout.rowOneTopY = ChipLayout.boardY + ScreenSize.height * ChipLayout.rowOneTopYUnits / ChipLayout.designHeight;
		ChipLayout.rowTwoTopY = ChipLayout.boardY + ScreenSize.height * ChipLayout.rowTwoTopYUnits / ChipLayout.designHeight;
		ChipLayout.dayHeight = ScreenSize.height * ChipLayout.dayHeightUnits / ChipLayout.designHeight;
		ChipLayout.dayWidth = ChipLayout.dayHeight * ChipLayout.dayWidthUnits / ChipLayout.dayHeightUnits;
		// Four day tiles and five equal gaps across the board: (697 - 4*136)/5 = 30.
		ChipLayout.dayGap = (ChipLayout.boardWidth - ChipLayout.dayWidth * 4) / 5;
		ChipLayout.rowOneStartX = ChipLayout.boardX + ChipLayout.dayGap;
		// Left edge of a second row of three tiles and two gaps, centred on the screen: 480 - 30 -
		// 1.5*136 = 246 at 960x640. The 1.5 makes the sum a double, and the cast truncates it.
		ChipLayout.rowTwoStartX = (int) (ScreenSize.width / 2 - ChipLayout.dayGap - ChipLayout.dayWidth * 1.5);
	}
	
	public static void computeDots() {
		ChipLayout.dayLabelHeight = ScreenSize.height * ChipLayout.dayLabelHeightUnits / ChipLayout.designHeight;
	}
	
	private static void computeBar() {
		// Places the bar 10 scaled units above the board top, giving 72 at height 640.
		ChipLayout.barY = ChipLayout.boardY - ScreenSize.height * ChipLayout.barYUnits / ChipLayout.designHeight;
		// The inset uses the boardHeight ratio, giving 131 + 697 - 48 = 780 at height 640.
		ChipLayout.barX = ChipLayout.boardX + ChipLayout.boardWidth - ChipLayout.boardHeight * ChipLayout.barXUnits / ChipLayout.boardHeightUnits;
		ChipLayout.barHeight = ScreenSize.height * ChipLayout.barHeightUnits / ChipLayout.designHeight;
	}
	
}
