package com.bridavio.xvpoker.view.layout;

import com.bridavio.xvpoker.display.ScreenSize;

/**
 * Layout for the hand screen, scaled from a 960x640 design. Some values scale with width and
 * others with height, so aspect ratios other than the design stretch them differently.
 */
public class HandLayout {
	
	public static int handSlotY;
	public static int handSlotHeight;
	public static int chipWidth;
	public static int chipSpacing;
	public static int potWidth;
	public static int potHeight;
	public static int potGap;
	public static int actionButtonHeight;
	public static int actionButtonWidth;
	public static int actionIconWidth;
	public static int actionLabelWidth;
	public static int actionLabelHeight;
	public static int actionMargin;
	public static int actionSpacing;
	public static int betBoxWidth;
	public static int cardAreaX;
	public static int cardAreaY;
	public static int cardAreaHeight;
	public static int cardAreaWidth;
	public static int avatarSize;
	public static int avatarY;
	public static int avatarX;
	public static int nameY;
	public static int nameWidth;
	public static int nameMargin;
	public static int nameHeight;
	public static int timerX;
	public static int timerY;
	public static int timerSize;
	public static int timerGap;
	public static int timerLabelY;
	public static int timerLabelX;
	public static int hintWidth;
	public static int hintX;
	public static int hintY;
	public static int hintHeight;
	public static int hintGap;
	public static int iconX;
	public static int iconY;
	public static int iconSize;

	private static int designWidth = 960;
	private static int designHeight = 640;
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
	 * computeHints must run before computeIcons, because computeIcons adds nameHeight into hintX.
	 */
	public static void layoutAll() {
		computeTitle();
		computeAvatars();
		computeHints();
		computeTimers();
		computeIcons();
		computeSeats();
		computeActions();
	}
	
	public static void computeTimers() {
		HandLayout.timerX = ScreenSize.height * HandLayout.timerUnits / HandLayout.designHeight;
		// Unlike its neighbours, this scales with screen width: 13 at width 960.
		HandLayout.timerY = ScreenSize.width * HandLayout.chipUnits / HandLayout.designWidth;
		HandLayout.timerSize = ScreenSize.height * HandLayout.potUnits / HandLayout.designHeight;
		HandLayout.timerGap = HandLayout.chipGapUnits * HandLayout.timerX / HandLayout.timerUnits;
		// At height 640: 499 + 139 - 34 = 604.
		HandLayout.timerLabelY = HandLayout.timerSize + HandLayout.timerX - HandLayout.timerGap;
		HandLayout.timerLabelX = HandLayout.timerY;
	}
	
	public static void computeIcons() {
		HandLayout.hintWidth = ScreenSize.width * HandLayout.hintWidthUnits / HandLayout.designWidth;
		// Includes nameHeight, giving 9 + 558 = 567 at height 640. iconSize copies this value.
		HandLayout.hintX = ScreenSize.height * HandLayout.hintUnits / HandLayout.designHeight + HandLayout.nameHeight;
		HandLayout.hintY = ScreenSize.height * HandLayout.hintHeightUnits / HandLayout.designHeight;
		HandLayout.hintHeight = HandLayout.hintLabelUnits * HandLayout.hintY / HandLayout.hintHeightUnits;
		HandLayout.hintGap = ScreenSize.height * HandLayout.gapUnits / HandLayout.designHeight;
		HandLayout.iconX = ScreenSize.width * HandLayout.gapSmallUnits / HandLayout.designWidth;
		// At 960x640: 158 + 27 + 5 = 190.
		HandLayout.iconY = HandLayout.hintWidth + HandLayout.hintHeight + HandLayout.iconX;
		HandLayout.iconSize = HandLayout.hintX;
		HandLayout.handSlotY = ScreenSize.height * HandLayout.iconUnits / HandLayout.designHeight;
		HandLayout.handSlotHeight = HandLayout.iconSizeUnits * HandLayout.handSlotY / HandLayout.iconUnits;
	}
	
	public static void computeSeats() {
		HandLayout.chipWidth = ScreenSize.height * HandLayout.seatHeightUnits / HandLayout.designHeight;
		HandLayout.chipSpacing = HandLayout.seatUnits * HandLayout.chipWidth / HandLayout.seatHeightUnits;
		HandLayout.potWidth = ScreenSize.width * HandLayout.actionUnits / HandLayout.designWidth;
		HandLayout.potHeight = ScreenSize.height * HandLayout.actionWidthUnits / HandLayout.designHeight;
		// Width left after the pot and four seats, split three ways: (960 - 465 - 488)/3 = 2. On
		// narrower screens it goes negative, and Java division truncates toward zero.
		HandLayout.potGap = (ScreenSize.width - HandLayout.potWidth - HandLayout.chipSpacing * 4) / 3;
	}
	
	public static void computeActions() {
		HandLayout.actionButtonHeight = ScreenSize.height * HandLayout.actionHeightUnits / HandLayout.designHeight;
		HandLayout.actionButtonWidth = HandLayout.actionBaseUnits * HandLayout.actionButtonHeight / HandLayout.actionHeightUnits;
		HandLayout.actionIconWidth = ScreenSize.width * HandLayout.actionMarginUnits / HandLayout.designWidth;
		HandLayout.actionLabelWidth = ScreenSize.height * HandLayout.actionLabelUnits / HandLayout.designHeight;
		HandLayout.actionLabelHeight = ScreenSize.height * HandLayout.actionLabelGapUnits / HandLayout.designHeight;
		HandLayout.actionMargin = ScreenSize.height * HandLayout.actionSpacingUnits / HandLayout.designHeight;
		// At height 640: (462 - 5*83)/6 = 47/6 = 7. This value can also turn negative.
		HandLayout.actionSpacing = (HandLayout.actionButtonWidth - HandLayout.actionMargin * 5) / 6;
	}
	
	private static void computeTitle() {
		HandLayout.cardAreaHeight = ScreenSize.height * HandLayout.cardHeightUnits / HandLayout.designHeight;
		// Scaled as one sum and then reduced by cardAreaHeight, so it can differ by one from
		// scaling 256 alone. At height 640 it is 376 - 120 = 256.
		HandLayout.cardAreaX = ScreenSize.height * (HandLayout.cardAreaOffsetUnits + HandLayout.cardHeightUnits) / HandLayout.designHeight - HandLayout.cardAreaHeight;
		HandLayout.betBoxWidth = HandLayout.cardTitleUnits * HandLayout.cardAreaX / HandLayout.cardAreaOffsetUnits;
		// Width left after four boxes, split five ways: (960 - 4*234)/5 = 4.
		HandLayout.cardAreaY = (ScreenSize.width - HandLayout.betBoxWidth * 4) / 5;
	}
	
	private static void computeAvatars() {
		HandLayout.avatarSize = ScreenSize.width * HandLayout.avatarRowUnits / HandLayout.designWidth;
		HandLayout.cardAreaWidth = HandLayout.avatarSize * HandLayout.cardWidthUnits / HandLayout.avatarRowUnits;
		// (960 - 417)/2 = 271; the odd pixel is dropped.
		HandLayout.avatarX = (ScreenSize.width - HandLayout.avatarSize) / 2;
		HandLayout.avatarY = ScreenSize.height * HandLayout.avatarColUnits / HandLayout.designHeight;
	}

	private static void computeHints() {
		HandLayout.nameY = ScreenSize.height * HandLayout.nameUnits / HandLayout.designHeight;
		HandLayout.nameWidth = ScreenSize.width;
		HandLayout.nameMargin = 0;
		// Everything below nameY: 640 - 82 = 558 at design height.
		HandLayout.nameHeight = ScreenSize.height - HandLayout.nameY;
	}
	
}
