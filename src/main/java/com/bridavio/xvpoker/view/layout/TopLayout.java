/*
 * Computes pixel placements for a centred frame, a column at slotX, an icon centred in that
 * column, a rules panel, a button row, a chip area, a round label and a close button, and stores
 * each in a public static field. Every step is private, so layoutAll is the only way to run them,
 * and it must run again after ScreenSize changes. Vertical values scale by ScreenSize.height over
 * 640. Several horizontal values come from an already truncated vertical value through a units
 * ratio, so they inherit its rounding.
 */
package com.bridavio.xvpoker.view.layout;

import com.bridavio.xvpoker.display.ScreenSize;

public class TopLayout {

	public static int topBarX;
	public static int topY;
	public static int topBarWidth;
	public static int topBarHeight;
	public static int iconX;
	public static int iconY;
	public static int iconHeight;
	public static int iconWidth;
	public static int slotX;
	public static int wheelY;
	public static int containerWidth;
	public static int rulesPanelY;
	public static int rulesPanelX;
	public static int rulesPanelWidth;
	public static int rulesPanelHeight;
	public static int rulesTitleY;
	public static int chipY;
	public static int chipSize;
	public static int buttonRowLeftPadding;
	public static int buttonRowY;
	public static int roundTextX;
	public static int roundTextY;
	public static int closeX;
	public static int closeY;
	public static int closeSize;

	private static int designWidth = 960;
	private static int designHeight = 640;
	private static int topYUnits = 13;
	private static int topBarWidthUnits = 902;
	private static int topBarHeightUnits = 612;
	private static int iconYUnits = 44;
	private static int iconHeightUnits = 65;
	private static int iconWidthUnits = 269;
	private static int slotXUnits = 27;
	private static int wheelYUnits = 113;
	private static int containerWidthUnits = 455;
	private static int rulesPanelYUnits = 53;
	private static int rulesPanelHeightUnits = 514;
	private static int rulesPanelWidthUnits = 336;
	private static int rulesPanelXUnits = 523;
	private static int rulesTitleYUnits = 12;
	private static int chipYUnits = 35;
	private static int chipSizeUnits = 445;
	private static int buttonRowLeftPaddingUnits = 28;
	private static int buttonRowYUnits = 568;
	private static int roundTextXUnits = 530;
	private static int roundTextYUnits = 8;
	private static int closeXUnits = 30;
	private static int closeYUnits = 10;
	private static int closeSizeUnits = 60;

	/**
	 * computeSlot must precede computeIcon, which reads slotX and containerWidth, and
	 * computeTopBar must precede computeClose. The other steps set only their own fields.
	 */
	public static void layoutAll() {
		computeTopBar();
		computeSlot();
		computeIcon();
		computeDivider();
		computeButton();
		computeRow();
		computeChip();
		computeClose();
	}
	
	private static void computeTopBar() {
		TopLayout.topY = ScreenSize.height * TopLayout.topYUnits / TopLayout.designHeight;
		TopLayout.topBarHeight = ScreenSize.height * TopLayout.topBarHeightUnits / TopLayout.designHeight;
		// Width follows the truncated height. At 1280x720 the height is 688, the width is
		// 902*688/612 = 1014, and topBarX is (1280 - 1014)/2 = 133.
		TopLayout.topBarWidth = TopLayout.topBarWidthUnits * TopLayout.topBarHeight / TopLayout.topBarHeightUnits;
		TopLayout.topBarX = (ScreenSize.width - TopLayout.topBarWidth) / 2;
	}

	private static void computeSlot() {
		TopLayout.wheelY = ScreenSize.height * TopLayout.wheelYUnits / TopLayout.designHeight;
		// containerWidth scales by height, so on a wider screen the column keeps its 455:640 ratio
		// to the height rather than to the width.
		TopLayout.containerWidth = ScreenSize.height * TopLayout.containerWidthUnits / TopLayout.designHeight;
		// Derived from the truncated wheelY, so it tracks wheelY rather than screen height
		// directly: 27 at height 640.
		TopLayout.slotX = TopLayout.slotXUnits * TopLayout.wheelY / TopLayout.wheelYUnits;
	}

	private static void computeIcon() {
		TopLayout.iconY = ScreenSize.height * TopLayout.iconYUnits / TopLayout.designHeight;
		TopLayout.iconHeight = ScreenSize.height * TopLayout.iconHeightUnits / TopLayout.designHeight;
		TopLayout.iconWidth = TopLayout.iconWidthUnits * TopLayout.iconHeight / TopLayout.iconHeightUnits;
		// Centres the icon inside the column that starts at slotX: 27 + (455 - 269)/2 = 120 at
		// height 640.
		TopLayout.iconX = TopLayout.slotX + (TopLayout.containerWidth - TopLayout.iconWidth) / 2;
	}

	private static void computeDivider() {
		TopLayout.roundTextY = ScreenSize.height * TopLayout.roundTextYUnits / TopLayout.designHeight;
		// Built on a y of only 8 units, so the x moves in steps of about 66. Height 700
		// gives 8.75, truncated to 8, so the x stays 530.
		TopLayout.roundTextX = TopLayout.roundTextXUnits * TopLayout.roundTextY / TopLayout.roundTextYUnits;
	}

	private static void computeButton() {
		TopLayout.buttonRowY = ScreenSize.height * TopLayout.buttonRowYUnits / TopLayout.designHeight;
		// Padding follows the truncated row y. At height 720, buttonRowY is 639 and the padding is
		// 639*28/568 = 31.
		TopLayout.buttonRowLeftPadding = TopLayout.buttonRowY * TopLayout.buttonRowLeftPaddingUnits / TopLayout.buttonRowYUnits;
	}
	
	private static void computeRow() {
		TopLayout.rulesPanelY = ScreenSize.height * TopLayout.rulesPanelYUnits / TopLayout.designHeight;
		TopLayout.rulesPanelHeight = ScreenSize.height * TopLayout.rulesPanelHeightUnits / TopLayout.designHeight;
		TopLayout.rulesPanelWidth = TopLayout.rulesPanelHeight * TopLayout.rulesPanelWidthUnits / TopLayout.rulesPanelHeightUnits;
		// Derived from rulesPanelHeight by the 523:514 ratio: 523 at height 640.
		TopLayout.rulesPanelX = TopLayout.rulesPanelHeight * TopLayout.rulesPanelXUnits / TopLayout.rulesPanelHeightUnits;
	}

	private static void computeChip() {
		TopLayout.rulesTitleY = ScreenSize.height * TopLayout.rulesTitleYUnits / TopLayout.designHeight;
		TopLayout.chipY = ScreenSize.height * TopLayout.chipYUnits / TopLayout.designHeight;
		TopLayout.chipSize = ScreenSize.height * TopLayout.chipSizeUnits / TopLayout.designHeight;
	}
	
	private static void computeClose() {
		// Puts the close button 30 width-scaled units inside the frame's right edge and 10
		// height-scaled units above its top, which gives 901 and 3 at 960x640.
		TopLayout.closeX = TopLayout.topBarX + TopLayout.topBarWidth - ScreenSize.width * TopLayout.closeXUnits / TopLayout.designWidth;
		TopLayout.closeY = TopLayout.topY - ScreenSize.height * TopLayout.closeYUnits / TopLayout.designHeight;
		TopLayout.closeSize = ScreenSize.height * TopLayout.closeSizeUnits / TopLayout.designHeight;
	}

}
