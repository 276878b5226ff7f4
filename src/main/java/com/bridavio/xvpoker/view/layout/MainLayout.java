/*
 * Computes pixel positions and sizes for the main screen's top bands, a centred board, a row
 * column and a side column, a centred panel with info, timer and bottom bands, and a close button,
 * and stores each in a public static field. Heights scale by ScreenSize.height over 640, and most
 * widths follow from a scaled height through a units ratio. Only the close button's horizontal
 * inset scales by screen width over 960. layoutAll runs the steps so that each reads fields an
 * earlier step set.
 */
package com.bridavio.xvpoker.view.layout;

import com.bridavio.xvpoker.display.ScreenSize;

public class MainLayout {

	public static int bottomWidth;
	public static int bottomHeight;
	public static int closeX;
	public static int closeY;
	public static int closeSize;
	public static int boardWidth;
	public static int boardX;
	public static int headerHeight;
	public static int topBarHeight;
	public static int rowHeight;
	public static int barHeight;
	public static int barX;
	public static int rowWidth;
	public static int sideX;
	public static int sideWidth;
	/**
	 * Public and mutable, unlike the other unit values. computeSides reads it on each run, so a
	 * change made before layoutAll moves sideX.
	 */
	public static int rowGapUnits = 23;
	public static int boardHeight;
	public static int contentTop;
	public static int boardY;
	public static int panelWidth;
	public static int panelHeight;
	public static int panelX;
	public static int infoHeight;
	public static int infoX;
	public static int infoY;
	public static int footerHeight;
	public static int actionWidth;
	public static int actionY;
	public static int timerSize;
	public static int bottomX;
	public static int bottomY;

	private static int designWidth = 960;
	private static int designHeight = 640;
	private static int boardWidthUnits = 746;
	private static int panelWidthUnits = 708;
	private static int topBarHeightUnits = 70;
	private static int headerHeightUnits = 66;
	private static int rowHeightUnits = 57;
	private static int rowWidthUnits = 208;
	private static int sideWidthUnits = 204;
	private static int boardHeightUnits = 421;
	private static int boardGapUnits = 4;
	private static int panelHeightUnits = 398;
	private static int infoHeightUnits = 56;
	private static int footerHeightUnits = 67;
	private static int actionWidthUnits = 368;
	private static int timerSizeUnits = 32;
	private static int closeOffsetUnits = 30;
	private static int closeOffsetYUnits = 30;
	private static int closeSizeUnits = 60;

	/**
	 * Order matters here. computeTopBar feeds contentTop and barHeight, and computeBoard feeds
	 * boardX to rows, sides and close. computeRows feeds rowWidth and rowHeight to sides, and
	 * computePanel, computeInfo and computeActions must all precede computeBottom.
	 */
	public static void layoutAll() {
		computeTopBar();
		computeBoard();
		computeRows();
		computeSides();
		computePanel();
		computeInfo();
		computeFooter();
		computeActions();
		computeBottom();
		computeClose();
	}

	public static void computeTopBar() {
		MainLayout.topBarHeight = ScreenSize.height * MainLayout.topBarHeightUnits / MainLayout.designHeight;
		MainLayout.headerHeight = ScreenSize.height * MainLayout.headerHeightUnits / MainLayout.designHeight;
	}

	public static void computeRows() {
		MainLayout.barX = MainLayout.boardX;
		MainLayout.barHeight = MainLayout.topBarHeight;
		MainLayout.rowHeight = ScreenSize.height * MainLayout.rowHeightUnits / MainLayout.designHeight;
		MainLayout.rowWidth = MainLayout.rowHeight * MainLayout.rowWidthUnits / MainLayout.rowHeightUnits;
	}

	public static void computeSides() {
		// sideX sits past the row column plus a 23-unit gap scaled by rowHeight: 107 + 208 + 23 =
		// 338 at 960x640.
		MainLayout.sideX = MainLayout.boardX + MainLayout.rowWidth + MainLayout.rowHeight * MainLayout.rowGapUnits / MainLayout.rowHeightUnits;
		MainLayout.sideWidth = MainLayout.rowHeight * MainLayout.sideWidthUnits / MainLayout.rowHeightUnits;
	}

	public static void computeBoard() {
		// The sum of the two top bands, 136 at height 640; computePanel and computeClose measure
		// from it.
		MainLayout.contentTop = MainLayout.topBarHeight + MainLayout.headerHeight;
		MainLayout.boardHeight = ScreenSize.height * MainLayout.boardHeightUnits / MainLayout.designHeight;
		MainLayout.boardWidth = MainLayout.boardHeight * MainLayout.boardWidthUnits / MainLayout.boardHeightUnits;
		// At 1280x720 the board is 473 high and 838 wide, so boardX is (1280 - 838) / 2 = 221.
		MainLayout.boardX = (ScreenSize.width - MainLayout.boardWidth) / 2;
	}

	public static void computePanel() {
		// boardY is set here rather than in computeBoard, 4 units below contentTop, which gives
		// 140 at height 640.
		MainLayout.boardY = MainLayout.contentTop + ScreenSize.height * MainLayout.boardGapUnits / MainLayout.designHeight;
		MainLayout.panelHeight = ScreenSize.height * MainLayout.panelHeightUnits / MainLayout.designHeight;
		MainLayout.panelWidth = MainLayout.panelHeight * MainLayout.panelWidthUnits / MainLayout.panelHeightUnits;
		MainLayout.panelX = (ScreenSize.width - MainLayout.panelWidth) / 2;
	}

	public static void computeInfo() {
		MainLayout.infoHeight = ScreenSize.height * MainLayout.infoHeightUnits / MainLayout.designHeight;
		MainLayout.infoX = 0;
		MainLayout.infoY = 0;
	}

	public static void computeFooter() {
		MainLayout.footerHeight = ScreenSize.height * MainLayout.footerHeightUnits / MainLayout.designHeight;
	}

	public static void computeActions() {
		MainLayout.timerSize = ScreenSize.height * MainLayout.timerSizeUnits / MainLayout.designHeight;
		MainLayout.actionWidth = ScreenSize.height * MainLayout.actionWidthUnits / MainLayout.designHeight;
		MainLayout.actionY = 0;
	}

	public static void computeBottom() {
		MainLayout.bottomWidth = MainLayout.panelWidth;
		// What remains of the panel after the info band and the timer: 398 - 56 - 32 = 310 at
		// height 640. bottomY starts this band just under the info band.
		MainLayout.bottomHeight = MainLayout.panelHeight - MainLayout.infoHeight - MainLayout.timerSize;
		MainLayout.bottomY = MainLayout.infoHeight;
		MainLayout.bottomX = 0;
	}
	
	private static void computeClose() {
		// The 30-unit inset scales by width, not height, which gives 107 + 746 - 30 = 823 at
		// 960x640. At width 1280 the inset grows to 40.
		MainLayout.closeX = MainLayout.boardX + MainLayout.boardWidth - ScreenSize.width * MainLayout.closeOffsetUnits / MainLayout.designWidth;
		MainLayout.closeY = MainLayout.contentTop - ScreenSize.height * MainLayout.closeOffsetYUnits / MainLayout.designHeight;
		MainLayout.closeSize = ScreenSize.height * MainLayout.closeSizeUnits / MainLayout.designHeight;
	}
	
}
