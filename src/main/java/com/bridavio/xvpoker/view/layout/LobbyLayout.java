/*
 * Turns the pixel size held in ScreenSize into positions and sizes for the lobby, stored in public
 * static fields that other code reads. layoutAll runs seven compute steps; each reads ScreenSize
 * and the private design constants, and only computeIcons also reads a field from another step
 * (woodY). Within a step, a width is often derived from a height already computed there, keeping a
 * design ratio. Every field stays zero until layoutAll runs after ScreenSize.init.
 */
package com.bridavio.xvpoker.view.layout;

import com.bridavio.xvpoker.display.ScreenSize;

/**
 * Layout for the lobby screen, scaled from a 960x640 design. Some values scale with width and
 * others with height, so aspect ratios other than the design stretch them differently.
 */
public class LobbyLayout {
	
	/**
	 * Pixel values, written only by the compute methods below and recomputed from scratch on each
	 * layoutAll call.
	 */
	public static int nameHeight;
	public static int nameWidth;
	public static int menuButtonHeight;
	public static int menuButtonWidth;
	public static int menuX;
	public static int menuY;
	public static int menuGap;
	public static int bottomPanelHeight;
	public static int bottomPanelWidth;
	public static int bottomPanelX;
	public static int bottomPanelY;
	public static int opponentY;
	public static int opponentSize;
	public static int opponentGap;
	public static int tabWidth;
	public static int tabHeight;
	public static int tabGap;
	public static int tabY;
	public static int quickStartHeight;
	public static int quickStartWidth;
	public static int quickStartY;
	public static int quickStartX;
	public static int woodHeight;
	public static int woodWidth;
	public static int woodX;
	public static int woodY;
	public static int avatarSize;
	public static int avatarX;
	public static int avatarY;
	public static int photoIconHeight;
	public static int photoIconY;
	public static int photoIconX;
	public static int infoIconX;
	public static int infoIconY;
	public static int infoIconHeight;
	public static int infoIconWidth;
	public static int infoRowGap;
	public static int nameGap;
	public static int nameX;
	public static int nameY;

	/**
	 * Design-space numbers; which public field each feeds is set by the compute methods, not by
	 * its name. Steps multiply a screen size by one of these before dividing by designWidth or
	 * designHeight, so truncation happens once.
	 */
	private static int designWidth = 960;
	private static int designHeight = 640;
	/**
	 * cardTitleUnits and cardAreaOffsetUnits form the tabWidth:tabHeight ratio, while
	 * cardAreaOffsetUnits plus cardHeightUnits fixes the bottom edge of the tab area.
	 */
	private static int cardTitleUnits = 234;
	private static int cardAreaOffsetUnits = 256;
	private static int cardHeightUnits = 120;
	private static int cardWidthUnits = 72;
	private static int avatarRowUnits = 417;
	private static int avatarColUnits = 400;
	private static int nameUnits = 82;
	private static int timerUnits = 139;
	private static int potUnits = 499;
	private static int chipUnits = 13;
	private static int chipGapUnits = 34;
	private static int hintUnits = 9;
	private static int hintWidthUnits = 158;
	private static int hintHeightUnits = 30;
	private static int hintLabelUnits = 27;
	private static int iconUnits = 32;
	private static int iconSizeUnits = 182;
	private static int gapUnits = 3;
	private static int gapSmallUnits = 5;
	private static int seatUnits = 122;
	private static int seatHeightUnits = 108;
	private static int actionUnits = 465;
	private static int actionWidthUnits = 508;
	private static int actionBaseUnits = 462;
	private static int actionHeightUnits = 117;
	private static int actionMarginUnits = 16;
	private static int actionLabelUnits = 440;
	private static int actionLabelGapUnits = 16;
	private static int actionSpacingUnits = 83;

	/**
	 * computeHints must run before computeIcons, because computeIcons adds woodY into infoIconY.
	 */
	public static void layoutAll() {
		// Apart from computeIcons reading woodY, these steps touch only their own fields, so the
		// rest can be reordered freely.
		computeTitle();
		computeAvatars();
		computeHints();
		computeTimers();
		computeIcons();
		computeSeats();
		computeActions();
	}
	
	public static void computeTimers() {
		// 139 at height 640; height 750 gives 750*139/640 = 162, truncated from 162.89.
		LobbyLayout.avatarSize = ScreenSize.height * LobbyLayout.timerUnits / LobbyLayout.designHeight;
		// Unlike its neighbours, this scales with screen width: 13 at width 960.
		LobbyLayout.avatarX = ScreenSize.width * LobbyLayout.chipUnits / LobbyLayout.designWidth;
		LobbyLayout.avatarY = ScreenSize.height * LobbyLayout.potUnits / LobbyLayout.designHeight;
		// Scales from avatarSize rather than the screen: at height 750 it is 34*162/139 = 39,
		// truncated from 39.6.
		LobbyLayout.photoIconHeight = LobbyLayout.chipGapUnits * LobbyLayout.avatarSize / LobbyLayout.timerUnits;
		// At height 640: 499 + 139 - 34 = 604.
		LobbyLayout.photoIconY = LobbyLayout.avatarY + LobbyLayout.avatarSize - LobbyLayout.photoIconHeight;
		// Shares avatarX, so the photo icon's left edge lines up with avatarX while photoIconY
		// aligns its bottom with the avatar's.
		LobbyLayout.photoIconX = LobbyLayout.avatarX;
	}
	
	public static void computeIcons() {
		// Scales with width: 158 at width 960.
		LobbyLayout.infoIconX = ScreenSize.width * LobbyLayout.hintWidthUnits / LobbyLayout.designWidth;
		// Includes woodY, giving 9 + 558 = 567 at height 640. nameY copies this value.
		LobbyLayout.infoIconY = ScreenSize.height * LobbyLayout.hintUnits / LobbyLayout.designHeight + LobbyLayout.woodY;
		LobbyLayout.infoIconHeight = ScreenSize.height * LobbyLayout.hintHeightUnits / LobbyLayout.designHeight;
		// Keeps the 27:30 ratio to infoIconHeight, giving 27 at height 640.
		LobbyLayout.infoIconWidth = LobbyLayout.hintLabelUnits * LobbyLayout.infoIconHeight / LobbyLayout.hintHeightUnits;
		LobbyLayout.infoRowGap = ScreenSize.height * LobbyLayout.gapUnits / LobbyLayout.designHeight;
		LobbyLayout.nameGap = ScreenSize.width * LobbyLayout.gapSmallUnits / LobbyLayout.designWidth;
		// At 960x640: 158 + 27 + 5 = 190.
		LobbyLayout.nameX = LobbyLayout.infoIconX + LobbyLayout.infoIconWidth + LobbyLayout.nameGap;
		LobbyLayout.nameY = LobbyLayout.infoIconY;
		LobbyLayout.nameHeight = ScreenSize.height * LobbyLayout.iconUnits / LobbyLayout.designHeight;
		// Keeps 182:32 against nameHeight: at height 750, nameHeight is 37 (37.5 truncated) and
		// nameWidth is 182*37/32 = 210.
		LobbyLayout.nameWidth = LobbyLayout.iconSizeUnits * LobbyLayout.nameHeight / LobbyLayout.iconUnits;
	}
	
	public static void computeSeats() {
		// 108 at height 640; menuButtonWidth keeps 122:108 of it, giving 122.
		LobbyLayout.menuButtonHeight = ScreenSize.height * LobbyLayout.seatHeightUnits / LobbyLayout.designHeight;
		LobbyLayout.menuButtonWidth = LobbyLayout.seatUnits * LobbyLayout.menuButtonHeight / LobbyLayout.seatHeightUnits;
		LobbyLayout.menuX = ScreenSize.width * LobbyLayout.actionUnits / LobbyLayout.designWidth;
		// Uses actionWidthUnits (508) over designHeight, so 508 at height 640.
		LobbyLayout.menuY = ScreenSize.height * LobbyLayout.actionWidthUnits / LobbyLayout.designHeight;
		// Width left after menuX and four buttons, split three ways: (960 - 465 - 488)/3 = 2. On
		// narrower screens it goes negative, and Java division truncates toward zero.
		LobbyLayout.menuGap = (ScreenSize.width - LobbyLayout.menuX - LobbyLayout.menuButtonWidth * 4) / 3;
	}
	
	public static void computeActions() {
		LobbyLayout.bottomPanelHeight = ScreenSize.height * LobbyLayout.actionHeightUnits / LobbyLayout.designHeight;
		// Keeps 462:117 against bottomPanelHeight, giving 462 at height 640.
		LobbyLayout.bottomPanelWidth = LobbyLayout.actionBaseUnits * LobbyLayout.bottomPanelHeight / LobbyLayout.actionHeightUnits;
		LobbyLayout.bottomPanelX = ScreenSize.width * LobbyLayout.actionMarginUnits / LobbyLayout.designWidth;
		LobbyLayout.bottomPanelY = ScreenSize.height * LobbyLayout.actionLabelUnits / LobbyLayout.designHeight;
		// A plain scaled value (16 at height 640); it is not offset by bottomPanelY here.
		LobbyLayout.opponentY = ScreenSize.height * LobbyLayout.actionLabelGapUnits / LobbyLayout.designHeight;
		LobbyLayout.opponentSize = ScreenSize.height * LobbyLayout.actionSpacingUnits / LobbyLayout.designHeight;
		// At height 640: (462 - 5*83)/6 = 47/6 = 7. This value can also turn negative.
		LobbyLayout.opponentGap = (LobbyLayout.bottomPanelWidth - LobbyLayout.opponentSize * 5) / 6;
	}
	
	private static void computeTitle() {
		LobbyLayout.tabY = ScreenSize.height * LobbyLayout.cardHeightUnits / LobbyLayout.designHeight;
		// Scaled as one sum and then reduced by tabY, so it can differ by one from
		// scaling 256 alone. At height 640 it is 376 - 120 = 256.
		LobbyLayout.tabHeight = ScreenSize.height * (LobbyLayout.cardAreaOffsetUnits + LobbyLayout.cardHeightUnits) / LobbyLayout.designHeight - LobbyLayout.tabY;
		// Keeps 234:256 against tabHeight. At height 750: tabY is 140, tabHeight is 750*376/640 -
		// 140 = 440 - 140 = 300, and tabWidth is 234*300/256 = 274.
		LobbyLayout.tabWidth = LobbyLayout.cardTitleUnits * LobbyLayout.tabHeight / LobbyLayout.cardAreaOffsetUnits;
		// Width left after four boxes, split five ways: (960 - 4*234)/5 = 4.
		LobbyLayout.tabGap = (ScreenSize.width - LobbyLayout.tabWidth * 4) / 5;
	}
	
	private static void computeAvatars() {
		// The only step that derives a height from a width: 417 at width 960, and quickStartHeight
		// keeps 72:417 of it, giving 72.
		LobbyLayout.quickStartWidth = ScreenSize.width * LobbyLayout.avatarRowUnits / LobbyLayout.designWidth;
		LobbyLayout.quickStartHeight = LobbyLayout.quickStartWidth * LobbyLayout.cardWidthUnits / LobbyLayout.avatarRowUnits;
		// (960 - 417)/2 = 271; the odd pixel is dropped.
		LobbyLayout.quickStartX = (ScreenSize.width - LobbyLayout.quickStartWidth) / 2;
		LobbyLayout.quickStartY = ScreenSize.height * LobbyLayout.avatarColUnits / LobbyLayout.designHeight;
	}

	private static void computeHints() {
		LobbyLayout.woodHeight = ScreenSize.height * LobbyLayout.nameUnits / LobbyLayout.designHeight;
		// Spans the whole screen width from x 0, with no scaling.
		LobbyLayout.woodWidth = ScreenSize.width;
		LobbyLayout.woodX = 0;
		// The wood strip fills the bottom woodHeight: 640 - 82 = 558 at design height.
		LobbyLayout.woodY = ScreenSize.height - LobbyLayout.woodHeight;
	}
	
}
