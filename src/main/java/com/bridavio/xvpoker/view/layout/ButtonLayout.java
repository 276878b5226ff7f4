package com.bridavio.xvpoker.view.layout;

import com.bridavio.xvpoker.display.ScreenSize;

/**
 * Layout for the button screen, scaled from a 960x640 design. computeButtons must run first
 * because computeTop and computeLabels read buttonX, buttonY and buttonWidth.
 */
public class ButtonLayout {

	public static int buttonX;
	public static int buttonY;
	public static int buttonWidth;
	public static int buttonHeight;
	public static int rightX;
	public static int topY;
	public static int topHeight;
	public static int labelX;
	public static int labelY;
	public static int iconSize;
	public static int labelHeight;

	private static int designWidth = 960;
	private static int designHeight = 640;
	private static int spareUnits = 189;
	private static int buttonYUnits = 180;
	private static int buttonWidthUnits = 581;
	private static int buttonHeightUnits = 282;
	private static int rightOffsetUnits = 30;
	private static int topOffsetUnits = 20;
	private static int topHeightUnits = 60;
	private static int labelXUnits = 395;
	private static int labelYUnits = 149;
	private static int iconSizeUnits = 22;
	private static int labelHeightUnits = 29;

	public static void layoutAll() {
		computeButtons();
		computeTop();
		computeLabels();
	}
	
	private static void computeButtons() {
		ButtonLayout.buttonY = ScreenSize.height * ButtonLayout.buttonYUnits / ButtonLayout.designHeight;
		ButtonLayout.buttonHeight = ScreenSize.height * ButtonLayout.buttonHeightUnits / ButtonLayout.designHeight;
		// Keeps the 581:282 ratio. At height 640, buttonX is (960-581)/2 = 189.
		ButtonLayout.buttonWidth = ButtonLayout.buttonHeight * ButtonLayout.buttonWidthUnits / ButtonLayout.buttonHeightUnits;
		ButtonLayout.buttonX = (ScreenSize.width - ButtonLayout.buttonWidth) / 2;
	}
	
	private static void computeTop() {
		// The right inset scales with width: 189 + 581 - 30 = 740 at 960x640.
		ButtonLayout.rightX = ButtonLayout.buttonX + ButtonLayout.buttonWidth - ScreenSize.width * ButtonLayout.rightOffsetUnits / ButtonLayout.designWidth;
		ButtonLayout.topY = ButtonLayout.buttonY - ScreenSize.height * ButtonLayout.topOffsetUnits / ButtonLayout.designHeight;
		ButtonLayout.topHeight = ScreenSize.height * ButtonLayout.topHeightUnits / ButtonLayout.designHeight;
	}

	private static void computeLabels() {
		ButtonLayout.labelY = ButtonLayout.buttonY + ScreenSize.height * ButtonLayout.labelYUnits / ButtonLayout.designHeight;
		ButtonLayout.labelHeight = ScreenSize.height * ButtonLayout.labelHeightUnits / ButtonLayout.designHeight;
		ButtonLayout.iconSize = ScreenSize.height * ButtonLayout.iconSizeUnits / ButtonLayout.designHeight;
		// This horizontal offset scales with height, not width: 189 + 395 = 584 at height 640.
		ButtonLayout.labelX = ButtonLayout.buttonX + ScreenSize.height * ButtonLayout.labelXUnits / ButtonLayout.designHeight;
	}
	
}
