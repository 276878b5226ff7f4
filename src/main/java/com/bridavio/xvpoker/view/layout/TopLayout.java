package com.bridavio.xvpoker.view.layout;

import com.bridavio.xvpoker.display.ScreenSize;

/**
 * Layout for the top overlay, scaled from a 960x640 design. Fields are zero until layoutAll runs.
 */
public class TopLayout {

	public static int topBarX;
	public static int topY;
	public static int topBarWidth;
	public static int topBarHeight;
	public static int iconX;
	public static int iconBoxHeight;
	public static int iconHeight;
	public static int iconWidth;
	public static int slotX;
	public static int slotWidth;
	public static int containerWidth;
	public static int rowHeight;
	public static int rowX;
	public static int rowInnerWidth;
	public static int rowWidth;
	public static int chipX;
	public static int chipY;
	public static int chipSize;
	public static int buttonWidth;
	public static int buttonHeight;
	public static int dividerWidth;
	public static int dividerHeight;
	public static int closeX;
	public static int closeY;
	public static int closeSize;

	private static int designWidth = 960;
	private static int designHeight = 640;
	private static int topYUnits = 13;
	private static int topBarWidthUnits = 902;
	private static int topBarHeightUnits = 612;
	private static int iconBoxHeightUnits = 44;
	private static int iconHeightUnits = 65;
	private static int iconWidthUnits = 269;
	private static int slotXUnits = 27;
	private static int slotWidthUnits = 113;
	private static int containerWidthUnits = 455;
	private static int rowHeightUnits = 53;
	private static int rowWidthUnits = 514;
	private static int rowInnerWidthUnits = 336;
	private static int rowXUnits = 523;
	private static int chipXUnits = 12;
	private static int chipYUnits = 35;
	private static int chipSizeUnits = 445;
	private static int buttonWidthUnits = 28;
	private static int buttonHeightUnits = 568;
	private static int dividerWidthUnits = 530;
	private static int dividerHeightUnits = 8;
	private static int closeXUnits = 30;
	private static int closeYUnits = 10;
	private static int closeSizeUnits = 60;

	/**
	 * computeTopBar must run before computeClose, and computeSlot before computeIcon, because each
	 * later step reads the earlier one's results.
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
		// Width follows height to keep the 902:612 ratio. At height 640, topBarX is (960-902)/2 =
		// 29.
		TopLayout.topBarWidth = TopLayout.topBarWidthUnits * TopLayout.topBarHeight / TopLayout.topBarHeightUnits;
		TopLayout.topBarX = (ScreenSize.width - TopLayout.topBarWidth) / 2;
	}

	private static void computeSlot() {
		TopLayout.slotWidth = ScreenSize.height * TopLayout.slotWidthUnits / TopLayout.designHeight;
		TopLayout.containerWidth = ScreenSize.height * TopLayout.containerWidthUnits / TopLayout.designHeight;
		// Derived from the truncated slotWidth, so it tracks slotWidth rather than screen height
		// directly: 27 at height 640.
		TopLayout.slotX = TopLayout.slotXUnits * TopLayout.slotWidth / TopLayout.slotWidthUnits;
	}

	private static void computeIcon() {
		TopLayout.iconBoxHeight = ScreenSize.height * TopLayout.iconBoxHeightUnits / TopLayout.designHeight;
		TopLayout.iconHeight = ScreenSize.height * TopLayout.iconHeightUnits / TopLayout.designHeight;
		TopLayout.iconWidth = TopLayout.iconWidthUnits * TopLayout.iconHeight / TopLayout.iconHeightUnits;
		// Centres the icon within containerWidth, then shifts it by slotX: 27 + (455-269)/2 = 120.
		TopLayout.iconX = TopLayout.slotX + (TopLayout.containerWidth - TopLayout.iconWidth) / 2;
	}

	private static void computeDivider() {
		TopLayout.dividerHeight = ScreenSize.height * TopLayout.dividerHeightUnits / TopLayout.designHeight;
		// Built on a height of only 8 units, so the width moves in steps of about 66. Height 700
		// gives 8.75, truncated to 8, so the width stays 530.
		TopLayout.dividerWidth = TopLayout.dividerWidthUnits * TopLayout.dividerHeight / TopLayout.dividerHeightUnits;
	}

	private static void computeButton() {
		TopLayout.buttonHeight = ScreenSize.height * TopLayout.buttonHeightUnits / TopLayout.designHeight;
		TopLayout.buttonWidth = TopLayout.buttonHeight * TopLayout.buttonWidthUnits / TopLayout.buttonHeightUnits;
	}
	
	private static void computeRow() {
		TopLayout.rowHeight = ScreenSize.height * TopLayout.rowHeightUnits / TopLayout.designHeight;
		TopLayout.rowWidth = ScreenSize.height * TopLayout.rowWidthUnits / TopLayout.designHeight;
		TopLayout.rowInnerWidth = TopLayout.rowWidth * TopLayout.rowInnerWidthUnits / TopLayout.rowWidthUnits;
		// Derived from rowWidth by the 523:514 ratio: 523 at height 640.
		TopLayout.rowX = TopLayout.rowWidth * TopLayout.rowXUnits / TopLayout.rowWidthUnits;
	}

	private static void computeChip() {
		TopLayout.chipX = ScreenSize.height * TopLayout.chipXUnits / TopLayout.designHeight;
		TopLayout.chipY = ScreenSize.height * TopLayout.chipYUnits / TopLayout.designHeight;
		TopLayout.chipSize = ScreenSize.height * TopLayout.chipSizeUnits / TopLayout.designHeight;
	}
	
	private static void computeClose() {
		// At 960x640 this gives 29 + 902 - 30 = 901 and 13 - 10 = 3. The X inset scales with
		// width.
		TopLayout.closeX = TopLayout.topBarX + TopLayout.topBarWidth - ScreenSize.width * TopLayout.closeXUnits / TopLayout.designWidth;
		TopLayout.closeY = TopLayout.topY - ScreenSize.height * TopLayout.closeYUnits / TopLayout.designHeight;
		TopLayout.closeSize = ScreenSize.height * TopLayout.closeSizeUnits / TopLayout.designHeight;
	}

}
