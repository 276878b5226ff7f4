/*
 * Works out pixel sizes and positions for the game screen from ScreenSize, then builds a panel
 * tree from them and maps touch points back to buttons and cards. The sizes live in public static
 * fields that every build method reads, so initSizes must run before any build call. createLayout
 * runs it, then stores a GroupPanel in root holding left and right PotPanels, a middle BetPanel
 * and a top TablePanel. Later, setCardCount swaps a side's count panel, and findButtonIndex and
 * findCardIndex turn a touch into an index using hitTest and hitTestRange.
 */
package com.bridavio.xvpoker.hand;

import android.graphics.Color;
import android.graphics.Paint;

import com.bridavio.xvpoker.display.ScreenSize;
import com.bridavio.xvpoker.view.layout.BetPanel;
import com.bridavio.xvpoker.view.layout.Bounds;
import com.bridavio.xvpoker.view.layout.CardListPanel;
import com.bridavio.xvpoker.view.layout.DefaultItemListPanel;
import com.bridavio.xvpoker.view.layout.FramePanel;
import com.bridavio.xvpoker.view.layout.GroupPanel;
import com.bridavio.xvpoker.view.layout.ItemListPanel;
import com.bridavio.xvpoker.view.layout.PotPanel;
import com.bridavio.xvpoker.view.layout.QuadSlotPanel;
import com.bridavio.xvpoker.view.layout.SlotPanel;
import com.bridavio.xvpoker.view.layout.TablePanel;

import java.util.ArrayList;
import java.util.List;

public class ScreenLayout
{
	public static int infoX;
	public static int infoY;
	public static int infoWidth;
	public static int infoHeight;
	public static int rowY;
	/**
	 * Fields set to zero or to a constant here are overwritten by the init methods, except unit,
	 * panelY, edgeMargin, offsetX, spare and miniCardIconSize, which keep these values.
	 */
	public static int cellSize = 0;
	public static int margin = 0;
	public static int spacing = 13;
	public static int cardWidth = 140;
	public static int cardHeight = 200;
	public static int handHeight = 220;
	/**
	 * Computed once when the class loads, from whatever ScreenSize.width holds then; initSizes
	 * does not recompute it.
	 */
	public static int unit = ScreenSize.width / 47;
	public static int panelX = 0;
	public static int panelY = 0;
	public static int panelHeight = 0;
	public static int panelWidth = 0;
	public static int infoBoxX = 0;
	public static int infoBoxY = 0;
	public static int infoBoxHeight = 0;
	public static int infoBoxWidth = 0;
	public static int cardSpacing = 5;
	public static int miniWidth = 120;
	public static int miniHeight = 170;
	public static int miniCardIconSize = 0;
	public static int textSize = 0;
	public static int bidX = 0;
	public static int bidY = 0;
	public static int bidWidth = 0;
	public static int bidHeight = 0;
	public static int buttonHeight = 110;
	public static int buttonWidth = 300;
	public static int buttonGap = 50;
	public static int bottomBarHeight = 0;
	public static int bottomBarInner = 0;
	public static int topBarHeight = 40;
	public static int edgeMargin = 3;
	public static int sideMargin = 50;
	public static int miniIconSize = 50;
	public static int chipSize = 100;
	public static int offsetX = 20;
	public static int labelHeight = 35;
	public static int leftBound = 0;
	public static int handStep = 0;
	public static int seatHeight = 0;
	public static int seatInner = 0;
	public static int tableY = 0;
	public static int labelBottom = 0;
	public static int totalButtonsWidth = 0;
	public static int buttonX = 0;
	public static int buttonY = 0;
	public static int spare = 0;
	public static int handY = 0;
	public static int cardStepX = 0;
	public static int handIconSize = 0;
	public static int smallIconSize = 0;
	public static int playerCardWidth = 0;
	public static int playerCardIconSize = 0;
	public static int playerCardStep = 0;
	public static int textHeight = 0;
	public static GroupPanel root;

	/**
	 * Returns the 1-based position of the first item containing the point, so a touch on the third
	 * button gives 3, and 0 means no hit, a null panel or a null item list.
	 */
	public static int findButtonIndex(int x, int y, DefaultItemListPanel panel)
	{
		if (panel != null)
		{
			List items = panel.getItems();
			if (items != null)
			{
				int size = items.size();
				for (int i = 0; i < size; i++)
				{
					if (hitTest(x, y, (Bounds) items.get(i)))
						return i + 1;
				}
			}
		}
		return 0;
	}

	/**
	 * Cards overlap from left to right, so each card except the last is hit only from its left
	 * edge up to the next card's x. For example, with cards at x 100 and 150 and width 200, a
	 * touch at x 160 misses card 0 and returns 1. Returns -1 for no hit or an empty list.
	 */
	public static int findCardIndex(int x, int y, CardListPanel panel)
	{
		if (panel != null)
		{
			List cards = panel.getItems();
			if (cards != null)
			{
				int last = cards.size() - 1;
				for (int i = 0; i < last; i++)
				{
					// an overlapped card only counts up to where the next card starts
					if (hitTestRange(x, y, ((QuadSlotPanel) cards.get(i + 1)).getX(), (Bounds) cards.get(i)))
						return i;
				}
				if (last >= 0 && hitTest(x, y, (Bounds) cards.get(last)))
					return last;
			}
		}
		return -1;
	}

	/**
	 * Builds one slot per digit, each a third of the width and height, in the middle third
	 * vertically. For x 0, width 90 and height 120, one digit sits at x 30, and two digits sit at
	 * 15 and 45. A count of 0 gives no slots. Any text of two or more characters gets exactly two
	 * slots.
	 */
	public static ItemListPanel createCardCount(int x, int y, int width, int height, int count)
	{
		ItemListPanel panel = new ItemListPanel(x, y, width, height);
		ArrayList digits = new ArrayList();
		String text = "" + count;
		int digitHeight = height / 3;
		int digitWidth = width / 3;
		int digitY = y + digitHeight;
		if (count != 0)
		{
			if (text.length() == 1)
			{
				digits.add(new SlotPanel(x + digitWidth, digitY, digitWidth, digitHeight));
			}
			else
			{
				int digitX = digitWidth / 2 + x;
				digits.add(new SlotPanel(digitX, digitY, digitWidth, digitHeight));
				digits.add(new SlotPanel(digitX + digitWidth, digitY, digitWidth, digitHeight));
			}
		}
		panel.setItems(digits);
		return panel;
	}

	/**
	 * Spans from the first card's left edge to the last card's right edge, taking y, height and
	 * width from the first card. A null list gives null; a non-null list must not be empty.
	 */
	public static Bounds toBounds(List<QuadSlotPanel> cards)
	{
		Bounds bounds = null;
		if (cards != null)
		{
			int x = cards.get(0).getX();
			int y = cards.get(0).getY();
			int height = cards.get(0).getHeight();
			int lastX = cards.get(cards.size() - 1).getX();
			int width = lastX + cards.get(0).getWidth() - x;
			bounds = new Bounds(x, y, width, height);
		}
		return bounds;
	}

	/**
	 * Seat 0 updates the left panel and seat 2 the right panel; any other seat changes nothing.
	 * The count panel is rebuilt in the same rectangle.
	 */
	public static GroupPanel setCardCount(GroupPanel group, int seat, int count)
	{
		if (group != null)
		{
			if ((seat == 0) && (group.getLeftPotPanel() != null))
			{
				ItemListPanel leftCount = group.getLeftPotPanel().getChipList();
				group.getLeftPotPanel().setChipList(createCardCount(leftCount.getX(), leftCount.getY(), leftCount.getWidth(), leftCount.getHeight(), count));
			}
			if ((seat == 2) && (group.getRightPotPanel() != null))
			{
				ItemListPanel rightCount = group.getRightPotPanel().getChipList();
				group.getRightPotPanel().setChipList(createCardCount(rightCount.getX(), rightCount.getY(), rightCount.getWidth(), rightCount.getHeight(), count));
			}
		}
		return group;
	}

	/**
	 * Centres a row that is chipSize wide per count horizontally on the screen at the top of
	 * bounds, so the x and width of bounds are ignored.
	 */
	public static SlotPanel createTopIndicator(Bounds bounds, int count)
	{
		int y = bounds.getY();
		int width = chipSize * count;
		int x = ScreenSize.width / 2 - width / 2;
		int height = chipSize;
		return new SlotPanel(x, y, width, height);
	}

	/**
	 * Avatar square at the top left, with the card count column below it at x spacing. The badge
	 * sits right of the avatar, textHeight plus 3 down, and is that much shorter than cellSize.
	 * The hand runs from past the count column to mid-screen. textHeight must already be measured.
	 */
	public static PotPanel buildLeftPanel(int count)
	{
		PotPanel panel = new PotPanel();
		panel.setChipSlot(new SlotPanel(margin, margin, cellSize, cellSize));
		int cardsY = margin * 2 + cellSize;
		panel.setChipList(createCardCount(spacing, cardsY, cardWidth, cardHeight, count));
		int badgeY = margin + textHeight + 3;
		int badgeSize = cellSize - textHeight;
		int badgeX = margin + cellSize + 3;
		panel.setPotSlot(new SlotPanel(badgeX, badgeY, badgeSize, badgeSize));
		int handX = spacing * 3 + cardWidth;
		panel.setPotCards(createPanel(handX, cardsY, ScreenSize.width / 2 - handX, handHeight));
		return panel;
	}

	public static CardListPanel createPanel(int x, int y, int width, int height)
	{
		return new CardListPanel(x, y, width, height);
	}

	/**
	 * Steps playerCardWidth cards playerCardStep apart. Align 0 starts at the panel's left edge.
	 * Align 2 right-aligns: for x 500, width 400, count 3, step 40 and card width 100, the cards
	 * start at 720, 760 and 800, ending at 900. Any other align stores an empty list; count 0
	 * leaves the items untouched.
	 */
	public static CardListPanel layoutPanel(CardListPanel panel, int count, int align)
	{
		if (count != 0)
		{
			ArrayList cards = new ArrayList();
			int x = panel.getX();
			if (align == 0)
			{
				for (int i = 0; i < count; i++)
				{
					cards.add(createCard(x, panel.getY(), playerCardWidth, panel.getHeight(), playerCardIconSize));
					x += playerCardStep;
				}
			}
			else if (align == 2)
			{
				int rightX = panel.getX() + panel.getWidth() - (count - 1) * playerCardStep - playerCardWidth;
				for (int i = 0; i < count; i++)
				{
					cards.add(createCard(rightX, panel.getY(), playerCardWidth, panel.getHeight(), playerCardIconSize));
					rightX += playerCardStep;
				}
			}
			panel.setItems(cards);
		}
		return panel;
	}

	public static void initSizes()
	{
		// Every size scales with ScreenSize, so it must hold the real screen size before this
		// runs.
		cellSize = ScreenSize.height / 7;
		margin = ScreenSize.height / 54;
		chipSize = ScreenSize.width / 19;
		initPanelSizes();
		initPanelLayout();
		// after initPanelLayout, which sets textSize
		initTextMetrics();
		// Runs after initTextMetrics because it sets the bottom bar sizes that seat and button
		// sizes read.
		initAllLayouts();
	}

	// like hitTest, but the right edge is given by limitX
	public static boolean hitTestRange(int x, int y, int limitX, Bounds bounds)
	{
		boolean hit = false;
		if (bounds != null)
		{
			if (bounds.getX() <= x)
			{
				// The left, top and bottom edges are inclusive, but limitX is exclusive, so a
				// point exactly on the next card's x goes to the next card; the width of bounds is
				// ignored.
				if (limitX > x)
				{
					if (bounds.getY() <= y)
					{
						if (bounds.getY() + bounds.getHeight() >= y)
							hit = true;
					}
				}
			}
		}
		return hit;
	}

	/**
	 * All four edges are inclusive and null bounds never hit, so a point on an edge shared by two
	 * items matches the earlier one in findButtonIndex.
	 */
	public static boolean hitTest(int x, int y, Bounds bounds)
	{
		boolean hit = false;
		if (bounds != null)
		{
			if (bounds.getX() <= x)
			{
				if (bounds.getX() + bounds.getWidth() >= x)
				{
					if (bounds.getY() <= y)
					{
						if (bounds.getY() + bounds.getHeight() >= y)
							hit = true;
					}
				}
			}
		}
		return hit;
	}

	public static QuadSlotPanel createCard(int x, int y, int width, int height, int iconSize)
	{
		QuadSlotPanel card = new QuadSlotPanel(x, y, width, height);
		// The inset is width / 22, so a 110-wide card insets by 5. Two icons stack down from the
		// top-left corner, and two stack up from the bottom-right corner, where the inset is
		// doubled. The third slot is in the corner and the fourth is above it.
		int inset = width / 22;
		SlotPanel topSlot = new SlotPanel(x + inset, y + inset, iconSize, iconSize);
		SlotPanel topSecondSlot = new SlotPanel(x + inset, y + inset + iconSize, iconSize, iconSize);
		SlotPanel bottomSlot = new SlotPanel(x + width - iconSize - inset * 2, y + height - iconSize - inset * 2, iconSize, iconSize);
		SlotPanel bottomSecondSlot = new SlotPanel(x + width - iconSize - inset * 2, y + height - iconSize * 2 - inset * 2, iconSize, iconSize);
		card.setFirst(topSlot);
		card.setSecond(topSecondSlot);
		card.setThird(bottomSlot);
		card.setFourth(bottomSecondSlot);
		return card;
	}

	/**
	 * Left-aligned at the x and y of bounds, chipSize wide per count, so count 3 with chipSize 50
	 * gives width 150.
	 */
	public static SlotPanel createLeftIndicator(Bounds bounds, int count)
	{
		int x = bounds.getX();
		int y = bounds.getY();
		int width = chipSize * count;
		int height = chipSize;
		return new SlotPanel(x, y, width, height);
	}

	/**
	 * Mirror of buildLeftPanel on the right. The hand runs from mid-screen to before the count
	 * column.
	 */
	public static PotPanel buildRightPanel(int count)
	{
		PotPanel panel = new PotPanel();
		int avatarX = ScreenSize.width - margin - cellSize;
		panel.setChipSlot(new SlotPanel(avatarX, margin, cellSize, cellSize));
		int countX = ScreenSize.width - spacing - cardWidth;
		int cardsY = margin * 2 + cellSize;
		panel.setChipList(createCardCount(countX, cardsY, cardWidth, cardHeight, count));
		int badgeY = margin + textHeight + 3;
		int badgeSize = cellSize - textHeight;
		panel.setPotSlot(new SlotPanel(avatarX - badgeSize - 3, badgeY, badgeSize, badgeSize));
		int centerX = ScreenSize.width / 2;
		panel.setPotCards(createPanel(centerX, cardsY, centerX - spacing * 3 - cardWidth, handHeight));
		return panel;
	}

	public static void initTextMetrics()
	{
		Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(textSize);
		textPaint.setColor(Color.WHITE);
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		// Full line height: ascent is negative, so descent minus ascent adds both parts. It is
		// truncated to whole pixels and feeds the badge offsets in the panel builders.
		textHeight = (int)(fm.descent - fm.ascent);
	}

	public static SlotPanel createRightIndicator(Bounds bounds, int count)
	{
		int width = chipSize * count;
		// Right-aligns the row to the right edge of bounds.
		int x = bounds.getX() + bounds.getWidth() - width;
		int y = bounds.getY();
		int height = chipSize;
		return new SlotPanel(x, y, width, height);
	}

	/**
	 * Centres the row so its right edge is the last card's right edge. Returns null for count 0.
	 * For more than 17, the row gets its bounds but no cards.
	 */
	public static CardListPanel buildSeatRow(int count)
	{
		CardListPanel row = null;
		if (count != 0)
		{
			int width = cardStepX * (count - 1) + seatInner;
			int x = ScreenSize.width / 2 - width / 2;
			row = new CardListPanel(x, handY, width, seatHeight);
			ArrayList cards = new ArrayList();
			for (int i = 0; i < count; i++)
			{
				if (count <= 17)
				{
					cards.add(createCard(x, handY, seatInner, seatHeight, handIconSize));
					x += cardStepX;
				}
			}
			row.setItems(cards);
			return row;
		}
		return row;
	}

	public static void initAllLayouts()
	{
		initBottomBar();
		initSeatSizes();
		initButtonSizes();
	}

	public static BetPanel buildMiddlePanel(int buttonCount)
	{
		// Avatar on the left at mid-height, with a badge beside it placed like the side panels.
		// buildSeatRow(0) returns null, so the left card list is null. The right list is a full
		// 17-card hand row.
		BetPanel row = new BetPanel();
		int avatarY = ScreenSize.height / 2;
		row.setHeaderSlot(new SlotPanel(margin, avatarY, cellSize, cellSize));
		int badgeY = avatarY + textHeight + 3;
		int badgeSize = cellSize - textHeight;
		int badgeX = margin + cellSize + 3;
		row.setFooterSlot(new SlotPanel(badgeX, badgeY, badgeSize, badgeSize));
		row.setLeftCardList(buildSeatRow(0));
		row.setRightCardList(buildHandRow(17));
		row.setItemList(buildButtons(buttonCount));
		return row;
	}

	/**
	 * Cards are 1.4 times as tall as wide. For a height of 1080: cardHeight 207, cardWidth 147,
	 * spacing 13, handHeight 251, playerCardWidth 179, playerCardIconSize 46 and playerCardStep
	 * 49.
	 */
	public static void initPanelSizes()
	{
		cardHeight = (int)(ScreenSize.height / 5.2);
		cardWidth = (int)(cardHeight / 1.4);
		spacing = ScreenSize.height / 83;
		handHeight = (int)(ScreenSize.height / 4.3);
		playerCardWidth = (int)(handHeight / 1.4);
		playerCardIconSize = (int)(cardHeight / 4.5);
		playerCardStep = ScreenSize.height / 22;
	}

	/**
	 * Up to 17 cards step by handStep and are centred; 17 of them nearly fill the width, less a
	 * sideMargin on each side. The row starts labelHeight above tableY, leaving a strip above the
	 * cards.
	 */
	public static CardListPanel buildHandRow(int count)
	{
		CardListPanel row = null;
		if (count != 0)
		{
			int width;
			int step;
			int x;
			if (count <= 17)
			{
				width = bottomBarInner + (count - 1) * handStep;
				x = (ScreenSize.width - width) / 2;
				step = 0;
			}
			else
			{
				// more than 17 cards are spread over the whole screen width
				width = ScreenSize.width;
				// The step is chosen so the last card ends near the right edge. For width 1920,
				// card width 200 and 21 cards, the step is 86 and the last card spans 1720 to
				// 1920.
				step = (width - bottomBarInner) / (count - 1);
				x = 0;
			}
			row = new CardListPanel(x, tableY - labelHeight, width, labelBottom);
			ArrayList cards = new ArrayList();
			for (int i = 0; i < count; i++)
			{
				if (count <= 17)
				{
					cards.add(createCard(x, tableY, bottomBarInner, bottomBarHeight, miniIconSize));
					x += handStep;
				}
				else
				{
					cards.add(createCard(x, tableY, bottomBarInner, bottomBarHeight, miniIconSize));
					x += step;
				}
			}
			row.setItems(cards);
			return row;
		}
		return row;
	}

	public static void initPanelLayout()
	{
		// The info panel is centred and half the screen wide, with a quarter of the width on each
		// side. For a width of 1920 it starts at 480 and is 960 wide.
		panelX = ScreenSize.width / 4;
		panelHeight = (int)(ScreenSize.height / 7.4);
		panelWidth = ScreenSize.width - panelX * 2;
		infoBoxX = (int)(panelX + panelWidth / 1.7);
		infoBoxY = panelHeight / 12;
		infoBoxWidth = (int)(panelWidth / 8.9);
		infoBoxHeight = (int)(panelHeight / 1.5);
		infoX = (int)(panelX + panelWidth / 1.33);
		infoY = panelHeight / 12;
		infoWidth = (int)(panelWidth / 8.9);
		infoHeight = (int)(panelHeight / 1.5);
		cardSpacing = panelWidth / 32;
		rowY = panelHeight / 15;
		miniWidth = panelWidth / 13;
		miniHeight = (int)(panelHeight / 1.43);
		textSize = ScreenSize.width / 39;
		// The bid area starts after three mini cards and their gaps, plus half a gap, and fills
		// the rest of the panel width.
		bidX = panelX + cardSpacing * 3 + miniWidth * 3 + cardSpacing / 2;
		bidY = panelHeight / 4;
		bidWidth = panelWidth - (bidX - panelX);
		bidHeight = panelHeight / 3;
	}

	/**
	 * Three cards from startX at rowY, each miniWidth wide, with cardSpacing between them.
	 */
	public static List<QuadSlotPanel> buildMiniCards(int startX)
	{
		ArrayList cards = new ArrayList();
		int x = startX;
		for (int j = 0; j < 3; j++)
		{
			cards.add(createCard(x, rowY, miniWidth, miniHeight, miniCardIconSize));
			x = x + cardSpacing + miniWidth;
		}
		return cards;
	}

	public static void initBottomBar()
	{
		topBarHeight = ScreenSize.height / 27;
		bottomBarHeight = (int)(ScreenSize.height / 3.4);
		bottomBarInner = (int)(bottomBarHeight / 1.4);
		sideMargin = ScreenSize.width / 38;
		// handStep splits the width left after both side margins and one card width into 16 steps,
		// which places 17 cards.
		leftBound = sideMargin + bottomBarInner;
		handStep = (ScreenSize.width - sideMargin - leftBound) / 16;
		miniIconSize = (int)(bottomBarHeight / 4.5);
		labelHeight = (int)(topBarHeight / 1.2);
		// Puts the bottom bar edgeMargin above the screen bottom.
		tableY = ScreenSize.height - edgeMargin - bottomBarHeight;
		smallIconSize = (int)(bottomBarInner / 7.3);
	}

	/**
	 * Reads and overwrites the static buttonX, so it holds the x past the last button afterwards.
	 * The list's bounds are always the four-button width, centred. Counts 3 and 4 give full-height
	 * buttons, while 1 and 2 give buttons buttonWidth / 2.35 tall. Other counts give no buttons.
	 */
	public static DefaultItemListPanel buildButtons(int count)
	{
		buttonX = ScreenSize.width / 2 - totalButtonsWidth / 2;
		DefaultItemListPanel buttonList = new DefaultItemListPanel(buttonX, buttonY, totalButtonsWidth, buttonHeight);
		ArrayList buttons = new ArrayList();
		if (count == 4)
		{
			for (int i = 0; i < 4; i++)
			{
				buttons.add(new SlotPanel(buttonX, buttonY, buttonWidth, buttonHeight));
				buttonX = buttonX + buttonWidth + buttonGap;
			}
		}
		else if (count == 2)
		{
			int smallHeight = (int)(buttonWidth / 2.35);
			for (int i = 0; i < 2; i++)
			{
				// Advancing before each add places the two buttons at the second and third
				// positions of the four-button row.
				buttonX = buttonX + buttonWidth + buttonGap;
				buttons.add(new SlotPanel(buttonX, buttonY, buttonWidth, smallHeight));
			}
		}
		else if (count == 1)
		{
			buttonX = ScreenSize.width / 2 - buttonWidth / 2;
			int smallHeight = (int)(buttonWidth / 2.35);
			buttons.add(new SlotPanel(buttonX, buttonY, buttonWidth, smallHeight));
		}
		else if (count == 3)
		{
			buttonX = ScreenSize.width / 2 - (buttonWidth * 3 + buttonGap * 2) / 2;
			for (int i = 0; i < 3; i++)
			{
				buttons.add(new SlotPanel(buttonX, buttonY, buttonWidth, buttonHeight));
				buttonX = buttonX + buttonWidth + buttonGap;
			}
		}
		buttonList.setItems(buttons);
		return buttonList;
	}

	public static void initSeatSizes()
	{
		labelBottom = bottomBarHeight + labelHeight;
		cardStepX = ScreenSize.width / 24;
		seatHeight = bottomBarHeight - ScreenSize.width / 40;
		seatInner = (int)(seatHeight / 1.4);
		// handY plus seatHeight plus topBarHeight equals tableY, leaving a top-bar gap between the
		// seat row and the bottom bar.
		handY = ScreenSize.height - edgeMargin - bottomBarHeight - seatHeight - topBarHeight;
		handIconSize = (int)(seatHeight / 4.5);
	}

	public static void initButtonSizes()
	{
		buttonWidth = (int)(ScreenSize.width / 7.5);
		buttonHeight = (int)(buttonWidth / 1.78);
		buttonGap = ScreenSize.width / 35;
		totalButtonsWidth = buttonWidth * 4 + buttonGap * 3;
		// The buttons' bottom edge lines up with the bottom of the seat row, which is topBarHeight
		// above tableY.
		buttonY = ScreenSize.height - bottomBarHeight - edgeMargin - topBarHeight - buttonHeight;
	}

	/**
	 * Recomputes all sizes and replaces root on each call. The side panels start with zero cards
	 * and the middle panel with one button.
	 */
	public static GroupPanel createLayout()
	{
		initSizes();
		root = new GroupPanel();
		PotPanel leftPanel = buildLeftPanel(0);
		root.setLeftPotPanel(leftPanel);
		PotPanel rightPanel = buildRightPanel(0);
		root.setRightPotPanel(rightPanel);
		BetPanel middlePanel = buildMiddlePanel(1);
		root.setBetPanel(middlePanel);
		TablePanel tablePanel = createInfoPanel();
		root.setTablePanel(tablePanel);
		return root;
	}

	public static TablePanel createInfoPanel()
	{
		// Every part is positioned from the top of the screen, since panelY stays 0.
		TablePanel tablePanel = new TablePanel(panelX, panelY, panelWidth, panelHeight);
		Bounds footerBounds = new Bounds(infoBoxX, infoBoxY, infoBoxWidth, infoBoxHeight);
		tablePanel.setFooterPanel(footerBounds);
		Bounds primaryBounds = new Bounds(infoX, infoY, infoWidth, infoHeight);
		tablePanel.setPrimaryPanel(primaryBounds);
		List miniCards = buildMiniCards(panelX + cardSpacing);
		tablePanel.setItems(miniCards);
		FramePanel headerPanel = new FramePanel(bidX, bidY, bidWidth, miniHeight);
		tablePanel.setHeaderPanel(headerPanel);
		return tablePanel;
	}
}
