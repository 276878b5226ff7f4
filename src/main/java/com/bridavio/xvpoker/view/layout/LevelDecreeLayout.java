/*
 * Every vertical measure scales with screen height alone, and each width is then derived from a
 * height so the design's aspect ratio holds on any screen, with the piece centred horizontally.
 * Values are kept in two frames: closeButtonX/Y and the banner fields are absolute screen pixels,
 * while the title, story and start-button offsets are relative to the banner's top-left corner,
 * and LevelActivity adds bannerLeft or bannerTop to them. All arithmetic is integer, multiplying
 * before dividing, so each result is truncated once.
 */
package com.bridavio.xvpoker.view.layout;

import com.bridavio.xvpoker.display.ScreenSize;

/**
 * Positions and sizes for the level screen's decree banner and what LevelActivity places on it (title,
 * story, Start and close buttons), scaled from a 960x640 design. Every public field stays zero until
 * layoutAll runs, and ScreenSize must already hold the real screen size.
 */
public class LevelDecreeLayout {
	
	/**
	 * Negative when the screen is narrower than bannerWidth, since it centres the banner by
	 * halving the spare width.
	 */
	public static int bannerLeft;
	public static int bannerTop;
	public static int bannerHeight;
	public static int bannerWidth;
	/**
	 * The banner split into left, centre and right widths; centre is what remains, so the three
	 * always add up to bannerWidth despite truncation: at height 640, 71 + 648 + 73 = 792.
	 */
	public static int bannerLeftWidth;
	public static int bannerRightWidth;
	public static int bannerCenterWidth;
	public static int closeButtonX;
	public static int closeButtonY;
	public static int closeButtonSize;
	public static int startButtonOffsetX;
	public static int startButtonOffsetY;
	public static int startButtonWidth;
	public static int startButtonHeight;
	public static int titleOffsetY;
	public static int storyOffsetX;
	public static int storyOffsetY;
	public static int storyWidth;
	public static int storyHeight;
	
	private static int designWidth = 960;
	private static int designHeight = 640;
	/**
	 * Measured in pixels of the 640-high design; each is scaled by ScreenSize.height /
	 * designHeight or by a ratio to another scaled size.
	 */
	private static int bannerTopUnits = 87;
	private static int bannerHeightUnits = 438;
	private static int bannerWidthUnits = 792;
	private static int bannerLeftWidthUnits = 71;
	private static int bannerRightWidthUnits = 73;
	private static int closeButtonRightInsetUnits = 48;
	private static int closeButtonAboveBannerUnits = 10;
	private static int closeButtonSizeUnits = 60;
	private static int startButtonOffsetYUnits = 310;
	private static int startButtonWidthUnits = 205;
	private static int startButtonHeightUnits = 67;
	private static int titleOffsetYUnits = 50;
	private static int storyOffsetYUnits = 100;
	private static int storyWidthUnits = 625;
	private static int storyHeightUnits = 200;

	/**
	 * Order matters: computeCloseButton, computeStartButton and computeStory read bannerLeft,
	 * bannerWidth, bannerTop or bannerHeight, which computeBanner sets.
	 */
	public static void layoutAll() {
		computeBanner();
		computeTitle();
		computeCloseButton();
		computeStartButton();
		computeStory();
	}
	
	public static void computeBanner() {
		// At 1280x720: bannerTop = 62640/640 = 97, bannerHeight = 315360/640 = 492, bannerWidth =
		// 492*792/438 = 889 and bannerLeft = (1280-889)/2 = 195.
		LevelDecreeLayout.bannerTop = ScreenSize.height * LevelDecreeLayout.bannerTopUnits / LevelDecreeLayout.designHeight;
		LevelDecreeLayout.bannerHeight = ScreenSize.height * LevelDecreeLayout.bannerHeightUnits / LevelDecreeLayout.designHeight;
		// Width follows bannerHeight rather than the screen, keeping the 792:438 ratio. At height
		// 640, bannerWidth is 792 and bannerLeft is (960-792)/2 = 84.
		LevelDecreeLayout.bannerWidth = LevelDecreeLayout.bannerHeight * LevelDecreeLayout.bannerWidthUnits / LevelDecreeLayout.bannerHeightUnits;
		LevelDecreeLayout.bannerLeft = (ScreenSize.width - LevelDecreeLayout.bannerWidth) / 2;
		LevelDecreeLayout.bannerLeftWidth = LevelDecreeLayout.bannerHeight * LevelDecreeLayout.bannerLeftWidthUnits / LevelDecreeLayout.bannerHeightUnits;
		LevelDecreeLayout.bannerRightWidth = LevelDecreeLayout.bannerHeight * LevelDecreeLayout.bannerRightWidthUnits / LevelDecreeLayout.bannerHeightUnits;
		LevelDecreeLayout.bannerCenterWidth = LevelDecreeLayout.bannerWidth - LevelDecreeLayout.bannerLeftWidth - LevelDecreeLayout.bannerRightWidth;
	}

	private static void computeCloseButton() {
		LevelDecreeLayout.closeButtonY = LevelDecreeLayout.bannerTop - ScreenSize.height * LevelDecreeLayout.closeButtonAboveBannerUnits / LevelDecreeLayout.designHeight;
		// The button's left edge sits 48 units, scaled by banner height, in from the banner's
		// right edge; at 960x640 that is 84+792-48 = 828, so the 60-pixel button overhangs the
		// banner by 12.
		LevelDecreeLayout.closeButtonX = LevelDecreeLayout.bannerLeft + LevelDecreeLayout.bannerWidth - LevelDecreeLayout.bannerHeight * LevelDecreeLayout.closeButtonRightInsetUnits / LevelDecreeLayout.bannerHeightUnits;
		LevelDecreeLayout.closeButtonSize = ScreenSize.height * LevelDecreeLayout.closeButtonSizeUnits / LevelDecreeLayout.designHeight;
	}

	private static void computeStartButton() {
		// Relative to bannerTop; at height 640 the button's absolute top is 87+310 = 397.
		LevelDecreeLayout.startButtonOffsetY = ScreenSize.height * LevelDecreeLayout.startButtonOffsetYUnits / LevelDecreeLayout.designHeight;
		LevelDecreeLayout.startButtonHeight = ScreenSize.height * LevelDecreeLayout.startButtonHeightUnits / LevelDecreeLayout.designHeight;
		// Width follows height to keep 205:67; at height 640 the size is 205x67 and the offset
		// (792-205)/2 = 293, giving absolute x 84+293 = 377.
		LevelDecreeLayout.startButtonWidth = LevelDecreeLayout.startButtonHeight * LevelDecreeLayout.startButtonWidthUnits / LevelDecreeLayout.startButtonHeightUnits;
		// Centred within bannerWidth, so this offset is measured from the banner edge, not from the
		// screen edge.
		LevelDecreeLayout.startButtonOffsetX = (LevelDecreeLayout.bannerWidth - LevelDecreeLayout.startButtonWidth) / 2;
	}

	private static void computeTitle() {
		// Relative to bannerTop, so the title's absolute top is 87+50 = 137 at height 640.
		LevelDecreeLayout.titleOffsetY = ScreenSize.height * LevelDecreeLayout.titleOffsetYUnits / LevelDecreeLayout.designHeight;
	}
	
	private static void computeStory() {
		LevelDecreeLayout.storyOffsetY = ScreenSize.height * LevelDecreeLayout.storyOffsetYUnits / LevelDecreeLayout.designHeight;
		LevelDecreeLayout.storyHeight = ScreenSize.height * LevelDecreeLayout.storyHeightUnits / LevelDecreeLayout.designHeight;
		// Width follows height at 625:200; at height 640 storyOffsetX is (792-625)/2 = 83, so the
		// story's absolute left is 84+83 = 167.
		LevelDecreeLayout.storyWidth = LevelDecreeLayout.storyHeight * LevelDecreeLayout.storyWidthUnits / LevelDecreeLayout.storyHeightUnits;
		LevelDecreeLayout.storyOffsetX = (LevelDecreeLayout.bannerWidth - LevelDecreeLayout.storyWidth) / 2;
	}
	
}
