package com.bridavio.xvpoker.view.layout;

import com.bridavio.xvpoker.display.ScreenSize;

/**
 * Layout for the end-of-level screen (OpenLevelActivity): the dialog background, the Again and Continue
 * buttons and the level icon, scaled from a 960x640 design. computeBackground must run first because
 * the later steps read backgroundY, backgroundX and backgroundWidth. The close* values are computed but
 * unused: OpenLevelActivity places its close button from MainLayout.
 */
public class OpenLevelLayout {

	public static int backgroundWidth;
	public static int backgroundHeight;
	public static int backgroundX;
	public static int backgroundY;
	public static int buttonWidth;
	public static int buttonHeight;
	public static int buttonY;
	public static int buttonInset;
	public static int againButtonX;
	public static int continueButtonX;
	public static int levelIconSize;
	public static int levelIconY;
	public static int levelIconX;
	public static int closeX;
	public static int closeY;
	public static int closeSize;

	private static int designWidth = 960;
	private static int designHeight = 640;
	private static int backgroundYUnits = 63;
	private static int backgroundHeightUnits = 491;
	private static int backgroundWidthUnits = 749;
	private static int buttonYUnits = 404;
	private static int spareUnits = 42;
	private static int buttonHeightUnits = 43;
	private static int buttonWidthUnits = 161;
	private static int buttonInsetUnits = 185;
	private static int levelIconYUnits = 327;
	private static int levelIconSizeUnits = 65;
	private static int closeOffsetUnits = 30;
	private static int closeOffsetYUnits = 30;
	private static int closeSizeUnits = 60;

	public static void layoutAll() {
		computeBackground();
		computeButtons();
		computeLevelIcon();
		computeClose();
	}
	
	private static void computeBackground() {
		OpenLevelLayout.backgroundY = ScreenSize.height * OpenLevelLayout.backgroundYUnits / OpenLevelLayout.designHeight;
		OpenLevelLayout.backgroundHeight = ScreenSize.height * OpenLevelLayout.backgroundHeightUnits / OpenLevelLayout.designHeight;
		// Width comes from backgroundHeight to keep the 749:491 ratio. At 960x640 that is 749, and
		// backgroundX is (960-749)/2 = 105.
		OpenLevelLayout.backgroundWidth = OpenLevelLayout.backgroundWidthUnits * OpenLevelLayout.backgroundHeight / OpenLevelLayout.backgroundHeightUnits;
		OpenLevelLayout.backgroundX = (ScreenSize.width - OpenLevelLayout.backgroundWidth) / 2;
	}

	private static void computeButtons() {
		// Button and level icon tops are offset by backgroundY, e.g. 404 + 63 = 467 at height 640.
		OpenLevelLayout.buttonY = ScreenSize.height * OpenLevelLayout.buttonYUnits / OpenLevelLayout.designHeight + OpenLevelLayout.backgroundY;
		OpenLevelLayout.buttonHeight = ScreenSize.height * OpenLevelLayout.buttonHeightUnits / OpenLevelLayout.designHeight;
		OpenLevelLayout.buttonWidth = OpenLevelLayout.buttonHeight * OpenLevelLayout.buttonWidthUnits / OpenLevelLayout.buttonHeightUnits;
		OpenLevelLayout.buttonInset = OpenLevelLayout.buttonHeight * OpenLevelLayout.buttonInsetUnits / OpenLevelLayout.buttonHeightUnits;
		OpenLevelLayout.againButtonX = OpenLevelLayout.backgroundX + OpenLevelLayout.buttonInset;
		// Mirrors againButtonX from the right edge: 105 + 749 - 161 - 185 = 508.
		OpenLevelLayout.continueButtonX = OpenLevelLayout.backgroundX + OpenLevelLayout.backgroundWidth - OpenLevelLayout.buttonWidth - OpenLevelLayout.buttonInset;
	}

	private static void computeLevelIcon() {
		OpenLevelLayout.levelIconY = ScreenSize.height * OpenLevelLayout.levelIconYUnits / OpenLevelLayout.designHeight + OpenLevelLayout.backgroundY;
		OpenLevelLayout.levelIconSize = ScreenSize.height * OpenLevelLayout.levelIconSizeUnits / OpenLevelLayout.designHeight;
		// Centres a square of side levelIconSize in the background: (749 - 65)/2 + 105 = 447.
		OpenLevelLayout.levelIconX = (OpenLevelLayout.backgroundWidth - OpenLevelLayout.levelIconSize) / 2 + OpenLevelLayout.backgroundX;
	}
	
	private static void computeClose() {
		OpenLevelLayout.closeX = OpenLevelLayout.backgroundX + OpenLevelLayout.backgroundWidth - ScreenSize.width * OpenLevelLayout.closeOffsetUnits / OpenLevelLayout.designWidth;
		OpenLevelLayout.closeY = OpenLevelLayout.backgroundY - ScreenSize.height * OpenLevelLayout.closeOffsetYUnits / OpenLevelLayout.designHeight;
		OpenLevelLayout.closeSize = ScreenSize.height * OpenLevelLayout.closeSizeUnits / OpenLevelLayout.designHeight;
	}

}
