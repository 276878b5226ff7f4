package com.bridavio.xvpoker.view.layout;

import com.bridavio.xvpoker.display.ScreenSize;

/**
 * Layout for the table screen, scaled from a 960x640 design. computeBoard must run first because
 * the later steps read titleHeight, boardX and boardWidth.
 */
public class TableLayout {

	public static int boardWidth;
	public static int boardHeight;
	public static int boardX;
	public static int titleHeight;
	public static int cellWidth;
	public static int rowHeight;
	public static int rowY;
	public static int labelWidth;
	public static int labelX;
	public static int rightX;
	public static int footerHeight;
	public static int footerY;
	public static int footerX;
	public static int closeX;
	public static int closeY;
	public static int closeSize;

	private static int designWidth = 960;
	private static int designHeight = 640;
	private static int titleHeightUnits = 63;
	private static int boardHeightUnits = 491;
	private static int boardWidthUnits = 749;
	private static int rowYUnits = 404;
	private static int spareUnits = 42;
	private static int rowHeightUnits = 43;
	private static int cellWidthUnits = 161;
	private static int labelWidthUnits = 185;
	private static int footerYUnits = 327;
	private static int footerHeightUnits = 65;
	private static int closeOffsetUnits = 30;
	private static int closeOffsetYUnits = 30;
	private static int closeSizeUnits = 60;

	public static void layoutAll() {
		computeBoard();
		computeLabels();
		computeFooter();
		computeClose();
	}
	
	private static void computeBoard() {
		TableLayout.titleHeight = ScreenSize.height * TableLayout.titleHeightUnits / TableLayout.designHeight;
		TableLayout.boardHeight = ScreenSize.height * TableLayout.boardHeightUnits / TableLayout.designHeight;
		// Width comes from boardHeight to keep the 749:491 ratio. At 960x640 that is 749, and
		// boardX is (960-749)/2 = 105.
		TableLayout.boardWidth = TableLayout.boardWidthUnits * TableLayout.boardHeight / TableLayout.boardHeightUnits;
		TableLayout.boardX = (ScreenSize.width - TableLayout.boardWidth) / 2;
	}

	private static void computeLabels() {
		// Row and footer tops are offset by titleHeight, e.g. 404 + 63 = 467 at height 640.
		TableLayout.rowY = ScreenSize.height * TableLayout.rowYUnits / TableLayout.designHeight + TableLayout.titleHeight;
		TableLayout.rowHeight = ScreenSize.height * TableLayout.rowHeightUnits / TableLayout.designHeight;
		TableLayout.cellWidth = TableLayout.rowHeight * TableLayout.cellWidthUnits / TableLayout.rowHeightUnits;
		TableLayout.labelWidth = TableLayout.rowHeight * TableLayout.labelWidthUnits / TableLayout.rowHeightUnits;
		TableLayout.labelX = TableLayout.boardX + TableLayout.labelWidth;
		// Mirrors labelX from the right edge: 105 + 749 - 161 - 185 = 508.
		TableLayout.rightX = TableLayout.boardX + TableLayout.boardWidth - TableLayout.cellWidth - TableLayout.labelWidth;
	}

	private static void computeFooter() {
		TableLayout.footerY = ScreenSize.height * TableLayout.footerYUnits / TableLayout.designHeight + TableLayout.titleHeight;
		TableLayout.footerHeight = ScreenSize.height * TableLayout.footerHeightUnits / TableLayout.designHeight;
		// Centres a square of side footerHeight in the board: (749 - 65)/2 + 105 = 447.
		TableLayout.footerX = (TableLayout.boardWidth - TableLayout.footerHeight) / 2 + TableLayout.boardX;
	}
	
	private static void computeClose() {
		TableLayout.closeX = TableLayout.boardX + TableLayout.boardWidth - ScreenSize.width * TableLayout.closeOffsetUnits / TableLayout.designWidth;
		TableLayout.closeY = TableLayout.titleHeight - ScreenSize.height * TableLayout.closeOffsetYUnits / TableLayout.designHeight;
		TableLayout.closeSize = ScreenSize.height * TableLayout.closeSizeUnits / TableLayout.designHeight;
	}

}
