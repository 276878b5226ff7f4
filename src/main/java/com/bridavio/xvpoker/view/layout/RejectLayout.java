/*
 * Sizes scale with screen height, except the close button's right inset, which scales with screen
 * width. frameWidth is derived from frameHeight and the frame is centred horizontally. The
 * checkpoint's design offsets are added to the frame origin, so checkpointX/Y come out as absolute
 * screen pixels.
 */
package com.bridavio.xvpoker.view.layout;

import com.bridavio.xvpoker.display.ScreenSize;

/**
 * Layout for the two reject screens (RejectActivity, PhotoRejectActivity): the dialog frame, its close
 * button and the checkpoint icon, scaled from a 960x640 design. computeFrame must run first
 * because computeCloseButton and computeCheckpoint read frameX, frameY and frameWidth.
 */
public class RejectLayout {

	public static int frameX;
	public static int frameY;
	public static int frameWidth;
	public static int frameHeight;
	public static int closeButtonX;
	public static int closeButtonY;
	public static int closeButtonSize;
	public static int checkpointX;
	public static int checkpointY;
	public static int checkpointWidth;
	public static int checkpointHeight;

	private static int designWidth = 960;
	private static int designHeight = 640;
	private static int frameXUnits = 189;
	private static int frameYUnits = 180;
	private static int frameWidthUnits = 581;
	private static int frameHeightUnits = 282;
	private static int closeButtonRightInsetUnits = 30;
	private static int closeButtonAboveFrameUnits = 20;
	private static int closeButtonSizeUnits = 60;
	private static int checkpointXUnits = 395;
	private static int checkpointYUnits = 149;
	private static int checkpointWidthUnits = 22;
	private static int checkpointHeightUnits = 29;

	public static void layoutAll() {
		computeFrame();
		computeCloseButton();
		computeCheckpoint();
	}
	
	private static void computeFrame() {
		RejectLayout.frameY = ScreenSize.height * RejectLayout.frameYUnits / RejectLayout.designHeight;
		RejectLayout.frameHeight = ScreenSize.height * RejectLayout.frameHeightUnits / RejectLayout.designHeight;
		// Keeps the 581:282 ratio. At height 640, frameX is (960-581)/2 = 189.
		RejectLayout.frameWidth = RejectLayout.frameHeight * RejectLayout.frameWidthUnits / RejectLayout.frameHeightUnits;
		// At 1280x720: frameHeight = 720*282/640 = 317, frameWidth = 317*581/282 = 653 and frameX
		// = (1280-653)/2 = 313.
		RejectLayout.frameX = (ScreenSize.width - RejectLayout.frameWidth) / 2;
	}
	
	private static void computeCloseButton() {
		// At 960x640 the button's top-left is (189+581-30, 180-20) = (740, 160), so the 60-pixel
		// button reaches 30 pixels past the frame's right edge.
		RejectLayout.closeButtonX = RejectLayout.frameX + RejectLayout.frameWidth - ScreenSize.width * RejectLayout.closeButtonRightInsetUnits / RejectLayout.designWidth;
		RejectLayout.closeButtonY = RejectLayout.frameY - ScreenSize.height * RejectLayout.closeButtonAboveFrameUnits / RejectLayout.designHeight;
		RejectLayout.closeButtonSize = ScreenSize.height * RejectLayout.closeButtonSizeUnits / RejectLayout.designHeight;
	}

	private static void computeCheckpoint() {
		// The horizontal offset is scaled by height like the rest: at 960x640 the icon sits at
		// (189+395, 180+149) = (584, 329) and is 22x29.
		RejectLayout.checkpointY = RejectLayout.frameY + ScreenSize.height * RejectLayout.checkpointYUnits / RejectLayout.designHeight;
		RejectLayout.checkpointHeight = ScreenSize.height * RejectLayout.checkpointHeightUnits / RejectLayout.designHeight;
		RejectLayout.checkpointWidth = ScreenSize.height * RejectLayout.checkpointWidthUnits / RejectLayout.designHeight;
		RejectLayout.checkpointX = RejectLayout.frameX + ScreenSize.height * RejectLayout.checkpointXUnits / RejectLayout.designHeight;
	}
	
}
