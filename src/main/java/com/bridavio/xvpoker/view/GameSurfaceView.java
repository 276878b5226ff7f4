/*
 * Paints a three-seat card table onto a transparent SurfaceView and turns touches on it into calls
 * on GameActivity.gameEngine. Most drawing is done as partial updates: a method locks just one
 * panel's rectangle, clears it to transparent, paints bitmaps from the shared BitmapCache and
 * posts it, while drawFrame repaints the whole surface from the layout in GameActivity.renderer
 * and the seat state in SeatManager.seats. Round methods such as playEventRound, dealRound,
 * drawRoundStart and drawDispatchAnimation chain these updates with sleeps for pacing, then return
 * control to the engine, often through dealTurn for a computer seat. State is shared through
 * static fields here and in GameLogic and SeatManager: seat 1 is the touch-controlled seat,
 * inputEnabled gates touch handling and redrawPending is cleared once a step has been drawn.
 * surfaceCreated makes the Paint and starts a GameLoopThread registered with EventDispatcher;
 * surfaceDestroyed unregisters it and drops the reference.
 */
package com.bridavio.xvpoker.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bridavio.xvpoker.CardApplication;
import com.bridavio.xvpoker.R;
import com.bridavio.xvpoker.activity.ConfirmDialogBuilder;
import com.bridavio.xvpoker.activity.GameActivity;
import com.bridavio.xvpoker.activity.SetActivity;
import com.bridavio.xvpoker.data.ComponentRegistry;
import com.bridavio.xvpoker.data.PlayerProfile;
import com.bridavio.xvpoker.data.SoundSettings;
import com.bridavio.xvpoker.event.EventDispatcher;
import com.bridavio.xvpoker.event.StateEvent;
import com.bridavio.xvpoker.event.StateListener;
import com.bridavio.xvpoker.hand.CardDeck;
import com.bridavio.xvpoker.hand.GameLogic;
import com.bridavio.xvpoker.hand.HandAnalyzer;
import com.bridavio.xvpoker.hand.ScreenLayout;
import com.bridavio.xvpoker.hand.SeatManager;
import com.bridavio.xvpoker.model.HandType;
import com.bridavio.xvpoker.model.SeatPlayer;
import com.bridavio.xvpoker.model.Suit;
import com.bridavio.xvpoker.model.SuitCount;
import com.bridavio.xvpoker.render.BitmapCache;
import com.bridavio.xvpoker.render.CardDrawer;
import com.bridavio.xvpoker.render.ClickThrottle;
import com.bridavio.xvpoker.render.Logger;
import com.bridavio.xvpoker.render.SoundManager;
import com.bridavio.xvpoker.render.SoundPlayer;
import com.bridavio.xvpoker.view.layout.BetPanel;
import com.bridavio.xvpoker.view.layout.Bounds;
import com.bridavio.xvpoker.view.layout.CardListPanel;
import com.bridavio.xvpoker.view.layout.DefaultItemListPanel;
import com.bridavio.xvpoker.view.layout.GroupPanel;
import com.bridavio.xvpoker.view.layout.ItemListPanel;
import com.bridavio.xvpoker.view.layout.PotPanel;
import com.bridavio.xvpoker.view.layout.QuadSlotPanel;
import com.bridavio.xvpoker.view.layout.SlotPanel;
import com.bridavio.xvpoker.view.layout.TablePanel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class GameSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Tag passed to Logger.logError by setGameEventListener and surfaceDestroyed.
     */
    private static String logTag = "GameSurfaceView";

    /**
     * Filled by init from ComponentRegistry; musicOn picks the volume whenever the music track is
     * swapped, and effectOn decides whether card sounds play in playEventRound. Being static, each
     * constructed view overwrites it.
     */
    public static SoundSettings soundSettings;
    /**
     * Read by scoreColor through its ranks map; null or a null map makes every title label white.
     */
    public static PlayerProfile playerData;
    public static ComponentRegistry dataStore;

    /**
     * Created in surfaceCreated rather than init, so it stays null until the surface first exists;
     * nearly every partial draw passes this field down to CardDrawer.
     */
    private Paint paint;
    Context context;
    /**
     * Shared bitmap cache from CardApplication; every asset in this class is fetched by name
     * through getAssetBitmap(name, context).
     */
    private BitmapCache resources;

    SoundManager soundPlayer;

    /**
     * One-shot switch: playEventRound sets it false when it moves to the exciting track, so that
     * swap happens at most once while the flag stays false; nothing in this class sets it back to
     * true.
     */
    public static boolean allowExcitingMusic = true;
    /**
     * Set true in surfaceCreated and cleared by each round step and by drawFrame after a
     * successful post; volatile so a write made on the drawing thread is seen by other threads.
     */
    public static volatile boolean redrawPending = false;
    /**
     * True between surfaceCreated and surfaceDestroyed; this class only writes it.
     */
    public static volatile boolean surfaceAlive = false;

    /**
     * Gates all three touch actions in onTouchEvent. It is cleared when seat 1 commits a bid or a
     * play and set again when seat 1's next turn has been drawn (playEventRound for event type 1,
     * drawRoundStart, drawActionFeedback for panel 1).
     */
    public static boolean inputEnabled = true;
    /**
     * Reset to false in surfaceCreated; while false, drawDispatchAnimation asks the engine for the
     * first bidding turn after dealing.
     */
    public static boolean dealFinished = false;
    public static int drawMode = 0;

    public static int roundPhase = 0;
    /**
     * Taken from getHolder in init. drawSeatCards and drawButtonBar lock through this field, the
     * others through the holder they are given.
     */
    SurfaceHolder surfaceHolder;

    public int frameIndex = 0;
    /**
     * Built lazily in surfaceCreated and used as the event listener as well as the thread; set to
     * null in surfaceDestroyed so the next surfaceCreated builds a fresh one.
     */
    GameLoopThread drawThread;
    /**
     * Must be set through setActivity before a touch lands on the footer panel, since onTouchEvent
     * starts SetActivity through it.
     */
    public Activity hostActivity;

    /**
     * Integer indexes of hand cards already touched in the current gesture. drawSelectedCard adds
     * to it under its own lock, onTouchEvent skips indexes already present and posts state 14 on
     * ACTION_UP when it is non-empty, and drawHandCards overlays the shade bitmap on cards listed
     * here. No method here empties it.
     */
    public Vector touchedIndexes = new Vector();

    public Activity getActivity() {
        return hostActivity;
    }

    public void setActivity(Activity activity) {
        hostActivity = activity;
    }

    /**
     * Both constructors keep the context for asset and sound lookups and run init; the
     * AttributeSet form is the one Android uses when the view is inflated from a layout.
     */
    public GameSurfaceView(Context ct) {

        super(ct);
        context = ct;
        init();
    }

    public GameSurfaceView(Context ct, AttributeSet attributeSet) {
        super(ct, attributeSet);
        context = ct;
        init();
    }

    /**
     * Adds up the per-glyph widths, rounding each up before summing, so the result can exceed the
     * unrounded total: glyph widths 5.2 and 6.1 give 6 + 7 = 13 rather than 12. Null or empty text
     * gives 0.
     */
    public static int measureTextWidth(Paint paint, String text) {
        int width = 0;
        if (text != null && text.length() > 0) {
            int count = text.length();
            float[] widths = new float[count];
            paint.getTextWidths(text, widths);
            for (int idx = 0; idx < count; idx++) {
                width = width + (int) Math.ceil(widths[idx]);
            }
        }

        return width;
    }

    /**
     * Blocks the calling thread, which is how every pause between animation steps is made. An
     * interrupt ends the sleep early and is only printed, so the caller cannot tell it happened.
     */
    public static void sleepMillis(int duration) {
        try {
            Thread.sleep(duration);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the exit prompt with drawable ids as button images; the positive button gets an
     * ExitDialogListener and the negative a CancelDialogListener, both bound to this view.
     * onTouchEvent calls it when the primary table panel is tapped.
     */
    private void showConfirmDialog(String message, String title) {
        Context ctx = context;
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(ctx);
        builder.setTitle(title).setMessage(message).setPositiveButton(R.drawable.dialog_ok, new ExitDialogListener(this)).setNegativeButton(R.drawable.dialog_cancel, new CancelDialogListener(this));
        builder.create().show();
    }

    /**
     * Pause in milliseconds after a play of the given type: c4 gives 2800, c1112223344, c11122234
     * and c123 keep 2000, c1122 gives 1000 and anything else, null included, gives 0. Callers
     * treat 0 as "use the fallback", sleeping 100 ms before seat 1's turn and 1200 ms before a
     * computer turn.
     */
    public int delayForCardType(HandType cardType) {
        int delay = 2000;
        HandType single = HandType.c;
        if (cardType == HandType.c4) {
            delay = 2800;
        } else if ((cardType != HandType.c1112223344) && (cardType != HandType.c11122234) && (cardType != HandType.c123)) {
            delay = cardType == HandType.c1122 ? 1000 : 0;
        }
        return delay;
    }

    /**
     * Redraws seat 1's whole area after a play and returns 1 when both the player and the panel
     * were given, otherwise 0. The avatar is painted first when it is seat 1's turn and last
     * otherwise, so the turn case paints the hand and buttons over it.
     */
    public int drawHumanRound(boolean isLandlord, SeatManager seatManager, SeatPlayer playerInfo, BetPanel betPanel, SurfaceHolder surfaceHolder, boolean isDealed) {
        boolean showCardback = false;
        if (GameLogic.turn == 1) {
            showCardback = true;
            SlotPanel imageBox = betPanel.getHeaderSlot();
            drawLandlordCardLocked(playerInfo, imageBox, paint, surfaceHolder, true);
        }

        boolean hasButtons = false;
        if ((playerInfo != null) && (betPanel != null)) {
            hasButtons = true;
            List buttons = null;
            // The cards seat 1 has to beat are seat 0's last play if it has one, else seat 2's;
            // with neither, buttons stays null and the bar is built for a free lead.
            if (seatManager != null) {
                SeatPlayer[] lobbyData = SeatManager.seats;

                if (lobbyData != null) {
                    if ((lobbyData[0].getPlayed() != null) && (lobbyData[0].getPlayed().size() > 0)) {
                        buttons = lobbyData[0].getPlayed();
                    } else if ((lobbyData[2].getPlayed() != null) && (lobbyData[2].getPlayed().size() > 0)) {
                        buttons = lobbyData[2].getPlayed();
                    }
                }
            }

            // isDealed clears the left card list, where seat 1's own previous play is shown,
            // before the new state is drawn.
            if (isDealed) {
                clearSlot(betPanel.getLeftCardList(), paint, surfaceHolder);
            }
            Vector records = playerInfo.getRecords();
            Vector vector = playerInfo.getSelected();

            // The old hand row is kept so drawHandTwoLayouts can lock and clear its area, which is
            // wider than the new row once the hand has shrunk, while the cards are laid out in the
            // new row built for the current count.
            CardListPanel pnlCards = betPanel.getRightCardList();

            if ((records == null) || (records.size() == 0)) {
                clearSlot(pnlCards, paint, surfaceHolder);
            }

            CardListPanel cardListPanel = ScreenLayout.buildHandRow(records.size());

            if (cardListPanel != null) {
                betPanel.setRightCardList(cardListPanel);
                drawHandTwoLayouts(records, vector, cardListPanel, pnlCards, paint, surfaceHolder, ScreenLayout.labelHeight);
            }

            // A non-null type other than c0 for the cards to beat gives a four-button bar; a free
            // lead gives three. The extra button sits first and is the one onTouchEvent maps to
            // beginRound.
            HandType cardType = null;
            if (buttons != null) {
                cardType = HandAnalyzer.classify(buttons);
            }

            betPanel.getItemList();

            DefaultItemListPanel buttonBar;
            if ((cardType != null) && (cardType != HandType.c0)) {
                buttonBar = ScreenLayout.buildButtons(4);
                betPanel.setItemList(buttonBar);
            } else {
                buttonBar = ScreenLayout.buildButtons(3);
                betPanel.setItemList(buttonBar);
            }

            drawButtonBar(buttonBar, surfaceHolder, cardType, buttons, playerInfo.getSelected(), showCardback, paint);


            // When it is not seat 1's turn, its last play is shown in a freshly built seat row, or
            // the pass mark is drawn over the button bar when it played nothing.
            if ((seatManager != null) && (GameLogic.turn != 1)) {
                SeatPlayer[] lobbyData = SeatManager.seats;

                List cardCounter = playerInfo.getPlayed();

                if ((lobbyData != null) && (cardCounter != null) && (cardCounter.size() > 0)) {
                    CardListPanel cardsPanel = ScreenLayout.buildSeatRow(cardCounter.size());
                    betPanel.setLeftCardList(cardsPanel);
                    drawCardListLocked(isLandlord, cardsPanel, cardCounter, paint, surfaceHolder);
                } else {
                    drawPassMark(betPanel.getItemList(), 1, paint, surfaceHolder);
                }
            }

            if (!showCardback) {
                drawLandlordCardLocked(playerInfo, betPanel.getHeaderSlot(), paint, surfaceHolder, false);
            }
        }

        return hasButtons ? 1 : 0;
    }

    /**
     * Redraws seat 0 or seat 2 after a play: avatar, remaining-card badge, then the played cards.
     * It returns 0 when the player or panel is null and 1 otherwise. With no played cards,
     * hidePlayers clears the pot area instead of showing the pass mark, which is how the seat
     * about to act is shown empty.
     */
    public int drawSeatRound(boolean isLandlord, SeatManager seatManager, SeatPlayer playerInfo, PotPanel seatPanel, SurfaceHolder surfaceHolder, int index, boolean hidePlayers) {
        if ((playerInfo == null) || (seatPanel == null)) {
            return 0;
        }
        boolean hasButtons = true;
        if (GameLogic.turn == index) {
            SlotPanel imageBox = seatPanel.getChipSlot();
            drawLandlordCardLocked(playerInfo, imageBox, paint, surfaceHolder, true);
        }
        // An empty hand clears the badge area; otherwise drawSeatCards rebuilds the badge layout
        // for the current count and paints the digits.
        if (playerInfo.getRecords().size() <= 0) {
            clearSlot(seatPanel.getChipList(), paint, surfaceHolder);
        } else {
            drawSeatCards(CardDrawer.getBoundsRect(seatPanel.getChipList()), index, playerInfo.getRecords().size(), paint);
        }

        if (seatManager != null) {
            SeatPlayer[] lobbyData = SeatManager.seats;

            List cardCounter = playerInfo.getPlayed();
            if ((lobbyData != null) && (cardCounter != null) && (cardCounter.size() > 0)) {

                // The old pot area is cleared before layoutPanel builds a row sized for the new
                // play, and the new panel replaces the old one on seatPanel so later clears cover
                // the right area.
                clearSlot(seatPanel.getPotCards(), paint, surfaceHolder);
                CardListPanel cardsPanel = ScreenLayout.layoutPanel(seatPanel.getPotCards(), cardCounter.size(), index);
                seatPanel.setPotCards(cardsPanel);
                drawCardListLocked(isLandlord, cardsPanel, cardCounter, paint, surfaceHolder);
            } else if (hidePlayers) {
                clearSlot(seatPanel.getPotCards(), paint, surfaceHolder);
            } else {
                drawPassMark(seatPanel.getPotCards(), index, paint, surfaceHolder);
            }
        }

        if (GameLogic.turn != index) {
            SlotPanel imageBox = seatPanel.getChipSlot();
            drawLandlordCardLocked(playerInfo, imageBox, paint, surfaceHolder, false);
        }

        return hasButtons ? 1 : 0;
    }

    /**
     * setZOrderOnTop with a transparent format puts this surface above the window while letting
     * views underneath show through its cleared pixels, which is why each partial draw clears to
     * transparent instead of painting a background. Adding the callback is what makes
     * surfaceCreated and surfaceDestroyed fire. The casts expect the registry to hold a
     * SoundSettings under "setData" and a PlayerProfile under "playerData".
     */
    public void init() {
        System.out.println("init");


        this.setZOrderOnTop(true);

        surfaceHolder = getHolder();
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);

        surfaceHolder.addCallback(this);

        resources = CardApplication.getBitmapCache();
        soundPlayer = CardApplication.getSoundManager();
        dataStore = ComponentRegistry.getInstance();
        soundSettings = (SoundSettings) dataStore.get("setData");
        playerData = (PlayerProfile) dataStore.get("playerData");

    }

    /**
     * Shows the result of a bidding action. Panel 1 rebuilds and draws seat 1's button bar, sets
     * inputEnabled and returns without advancing the engine. For seats 0 and 2 it draws the call
     * or grab mark, pauses 400 or 800 ms and then calls nextPhase. The drawing runs inside
     * synchronized (holder), the same lock drawFrame and the intro sequences take, so those
     * sequences cannot interleave with it.
     */
    public void drawActionFeedback(int panelIndex, int actionIndex, boolean isHuman, SurfaceHolder holder) {
        if (panelIndex == 1) {
            synchronized (holder) {

                BetPanel betPanel = GameActivity.renderer.getBetPanel();

                if (betPanel != null) {

                    setBottomCards(betPanel, null);

                    drawButtonBar(betPanel.getItemList(), holder, null, null, null, true, paint);

                    redrawPending = false;
                    inputEnabled = true;
                }
            }

        } else {
            synchronized (holder) {

                // isHuman chooses the positive images and sounds in drawSlotMark and drawRobSlot;
                // a positive action can change the multiplier, so the header is repainted first.
                if (isHuman) {

                    redrawInfoPanel(GameActivity.renderer.getTablePanel(), paint, holder);
                }

                if (panelIndex == 0) {

                    PotPanel potPanel = GameActivity.renderer.getLeftPotPanel();
                    if (potPanel != null) {

                        // The mark left by the following seat is cleared first: seat 0 clears seat
                        // 1's button bar and seat 2 clears seat 0's pot area, while drawSeatAction
                        // for seat 1 clears seat 2's.
                        clearSlot(GameActivity.renderer.getBetPanel().getItemList(), paint, holder);

                        // The indicator kind is 3 for a positive action and 2 otherwise, the same
                        // pairing drawPlayerSeat uses when it redraws these marks from lastAction.
                        SlotPanel imageBox = ScreenLayout.createLeftIndicator(potPanel.getPotCards(), isHuman ? 3 : 2);

                        // actionIndex 1 draws the call images through drawSlotMark; any other
                        // value draws the grab images through drawRobSlot.
                        if (actionIndex == 1) {
                            drawSlotMark(imageBox, paint, holder, isHuman);
                        } else {

                            drawRobSlot(imageBox, paint, holder, isHuman);
                        }

                        redrawPending = false;
                        sleepMillis(400);
                    }
                } else if (panelIndex == 2) {
                    PotPanel seatPanel = GameActivity.renderer.getRightPotPanel();
                    if (seatPanel != null) {
                        clearSlot(GameActivity.renderer.getLeftPotPanel().getPotCards(), paint, holder);
                        SlotPanel imageBox = ScreenLayout.createRightIndicator(seatPanel.getPotCards(), isHuman ? 3 : 2);

                        if (actionIndex == 1) {
                            drawSlotMark(imageBox, paint, holder, isHuman);
                        } else {
                            drawRobSlot(imageBox, paint, holder, isHuman);
                        }

                        redrawPending = false;
                        sleepMillis(800);
                    }
                }
            }

            // Called after the synchronized block, so the holder lock is not held while the engine
            // advances.
            GameActivity.gameEngine.nextPhase();
        }
    }

    /**
     * Seat 1's counterpart of drawActionFeedback: it draws the call or grab choice into the button
     * bar, repaints the header on a positive action, pauses 500 ms and advances the engine. It
     * does not take the holder lock, and a null bet panel skips nextPhase as well.
     */
    public void drawSeatAction(int actionType, boolean isHuman, SurfaceHolder holder) {
        BetPanel betPanel = GameActivity.renderer.getBetPanel();
        if (betPanel != null) {
            DefaultItemListPanel itemListPanel = betPanel.getItemList();

            clearSlot(GameActivity.renderer.getRightPotPanel().getPotCards(), paint, holder);

            if (actionType == 1) {
                drawCallChoice(itemListPanel, paint, holder, isHuman);
            } else {
                drawRobChoice(itemListPanel, paint, holder, isHuman);
            }

            if (isHuman) {
                redrawInfoPanel(GameActivity.renderer.getTablePanel(), paint, holder);
            }

            redrawPending = false;
            sleepMillis(500);
            GameActivity.gameEngine.nextPhase();
        }
    }

    /**
     * Paints one avatar slot during the intro fades: callers pass the frame as cardBitmap and the
     * avatar as background, so the avatar goes down first and the frame over it. The intro loops
     * pass a step from 0 to 4 as alpha1 with 4 as alpha2.
     */
    public void drawCardBitmaps(Bitmap cardBitmap, Bitmap background, Bounds bounds, SurfaceHolder holder, int alpha1, int alpha2, Paint paint) {
        Rect rect = CardDrawer.getBoundsRect(bounds);
        Canvas canvasx = holder.lockCanvas(rect);
        if (canvasx != null) {
            canvasx.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

            canvasx.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            CardDrawer.drawCenteredSlice(bounds, background, canvasx, alpha1, alpha2, paint);

            CardDrawer.drawCenteredSlice(bounds, cardBitmap, canvasx, alpha1, alpha2, paint);
            holder.unlockCanvasAndPost(canvasx);
        }
    }

    /**
     * Draws one card flat (offset 0) in its own locked rectangle without clearing, so it paints
     * over what is there; drawDispatchAnimation uses it for each dealt card.
     */
    public void drawCardFace(Bitmap cardBitmap, SuitCount card, QuadSlotPanel buttonPanel, Paint paint, SurfaceHolder holder) {
        Rect rect = CardDrawer.getBoundsRect(buttonPanel);
        Canvas canvasx = holder.lockCanvas(rect);
        if (canvasx != null) {
            try {
                canvasx.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                drawCardSimple(card, cardBitmap, buttonPanel, 0, paint, canvasx);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (canvasx != null) {
                    holder.unlockCanvasAndPost(canvasx);
                }
            }
        }
    }

    /**
     * Locks through the surfaceHolder field. setCardCount replaces GameActivity.renderer with a
     * layout sized for the seat's card count before the badge is read from it, so the badge has
     * the right number of digit slots; turn values other than 0 and 2 update the layout but draw
     * nothing.
     */
    public void drawSeatCards(Rect rect, int turn, int playerCount, Paint paint) {
        Canvas canvasx = surfaceHolder.lockCanvas(rect);
        if (canvasx != null) {
            try {
                canvasx.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                GameActivity.renderer = ScreenLayout.setCardCount(GameActivity.renderer, turn, playerCount);
                ItemListPanel badgePanel = null;
                if (turn == 0) {
                    badgePanel = GameActivity.renderer.getLeftPotPanel().getChipList();
                    drawScoreBadge(rect, playerCount, badgePanel, paint, canvasx);
                } else if (turn == 2) {
                    badgePanel = GameActivity.renderer.getRightPotPanel().getChipList();
                    drawScoreBadge(rect, playerCount, badgePanel, paint, canvasx);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (canvasx != null) {
                    surfaceHolder.unlockCanvasAndPost(canvasx);
                }
            }
        }
    }

    /**
     * Paints a card count as digit sprites, one slot per digit. Nothing is drawn unless the number
     * of digits equals the number of slots: 17 needs exactly two slots and a panel laid out for
     * one draws nothing.
     */
    public void drawScoreBadge(Rect rect, int score, ItemListPanel badgePanel, Paint paint, Canvas canvas) {
        if (badgePanel == null) {
            return;
        }

        String formatted = "" + score;

        List items = badgePanel.getItems();
        if ((items != null) && (formatted.length() == items.size())) {
            Bitmap spriteSheet = resources.getAssetBitmap("card_back_s.png", context);

            if (spriteSheet != null) {
                CardDrawer.drawBitmapInRects(badgePanel, spriteSheet, null, rect, paint, canvas);
            }

            spriteSheet = resources.getAssetBitmap("pnumber_score_host.png", context);

            // one digit sprite per slot
            for (int j = 0; j < items.size(); j++) {
                Bounds bounds = (Bounds) items.get(j);
                // Digit 7 selects slice index 10 of the 12-slice sheet, the digit plus 3.
                int alpha = Integer.parseInt(formatted.substring(j, j + 1)) + 3;

                CardDrawer.drawSliceOffset(12, alpha, bounds, spriteSheet, paint, canvas, 0);
            }
        }
    }

    /**
     * Redraws after seat 1 has acted and hands the turn to seat 2: seat 1's cards and avatar, an
     * 800 ms pause, seat 1's round view, then seat 2 with its played list emptied so its old play
     * is cleared, a further 1000 ms pause, and dealTurn for seat 2.
     */
    public void dealRound(SurfaceHolder surfaceHolder) {
        SeatManager seatManager = GameActivity.gameEngine.cardDisplay;
        drawDealt(seatManager, SeatManager.seats[1], GameActivity.renderer.getBetPanel(), surfaceHolder);

        sleepMillis(800);
        boolean showCardback = 1 == GameLogic.landlordSeat;
        drawHumanRound(showCardback, seatManager, SeatManager.seats[1], GameActivity.renderer.getBetPanel(), surfaceHolder, false);

        SeatManager.seats[2].setPlayed(new ArrayList());

        drawSeatRound(false, seatManager, SeatManager.seats[2], GameActivity.renderer.getRightPotPanel(), surfaceHolder, 2, true);

        sleepMillis(1000);
        redrawPending = false;

        SeatPlayer[] dataArray = SeatManager.seats;

        if ((dataArray == null)) {
            return;
        }

        dealTurn(dataArray, 2);
    }

    /**
     * The event value is the winning seat; -1 leaves the music and the screen untouched. With the
     * landlord in seat 0 and seat 2 winning, 0 != 2 makes won true, because seat 1 and seat 2 win
     * together.
     */
    public void playResultMusic(StateEvent event) {
        boolean won = true;
        int winnerSeat = event.getValue();

        if (winnerSeat != -1) {
            // the landlord wins alone; otherwise both farmers win together
            won = GameLogic.landlordSeat == 1 ? winnerSeat == 1 : GameLogic.landlordSeat != winnerSeat;
            if (won) {
                // reset stops the current track before the reference is replaced; the old player is
                // released once the new one is in place.
                MediaPlayer oldPlayer = CardApplication.musicPlayer;
                CardApplication.musicPlayer.reset();
                CardApplication.musicPlayer = MediaPlayer.create(context, R.raw.musicex_win);
                oldPlayer.release();
                // The stream type and volume are set on each new player; musicOn picks full volume
                // or silence, and startPlayer gets false here while the normal and exciting tracks
                // pass true.
                CardApplication.musicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                if (soundSettings.musicOn) {
                    CardApplication.musicPlayer.setVolume(1, 1);
                } else {
                    CardApplication.musicPlayer.setVolume(0, 0);
                }

                SoundPlayer.startPlayer(CardApplication.musicPlayer, false);
            } else {
                MediaPlayer oldPlayer = CardApplication.musicPlayer;
                CardApplication.musicPlayer.reset();
                CardApplication.musicPlayer = MediaPlayer.create(context, R.raw.musicex_lose);
                oldPlayer.release();
                CardApplication.musicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                if (soundSettings.musicOn) {
                    CardApplication.musicPlayer.setVolume(1, 1);
                } else {
                    CardApplication.musicPlayer.setVolume(0, 0);
                }
                SoundPlayer.startPlayer(CardApplication.musicPlayer, false);
            }

            // A full repaint follows the result, drawn with drawFrame under the holder lock.
            drawFrame(surfaceHolder);
        }
    }

    /**
     * Animates a play and starts the next turn. eventType is the seat that acts next, so the seat
     * that just played is the one before it: 1 means seat 0 played, 2 means seat 1 played, and any
     * other value treats seat 2 as having played with seat 0 next.
     */
    public void playEventRound(StateEvent event, int eventType) {
        SeatManager seatManager = GameActivity.gameEngine.cardDisplay;
        if ((seatManager == null)) {
            return;
        }
        // switch to the tense music once any player is low on cards
        if (allowExcitingMusic && (SeatManager.seats[0].getRecords().size() < 6 || SeatManager.seats[1].getRecords().size() < 6 || SeatManager.seats[2].getRecords().size() < 6)) {
            allowExcitingMusic = false;
            MediaPlayer oldPlayer = CardApplication.musicPlayer;
            CardApplication.musicPlayer.reset();
            CardApplication.musicPlayer = MediaPlayer.create(context, R.raw.musicex_exciting);
            oldPlayer.release();
            CardApplication.musicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            if (soundSettings.musicOn) {
                CardApplication.musicPlayer.setVolume(1, 1);
            } else {
                CardApplication.musicPlayer.setVolume(0, 0);
            }
            SoundPlayer.startPlayer(CardApplication.musicPlayer, true);
        }

        // The payload must be a HandType; a c4 play repaints the header, which shows
        // GameLogic.multiplier.
        HandType cardType = (HandType) event.getPayload();
        if (cardType == HandType.c4) {
            redrawInfoPanel(GameActivity.renderer.getTablePanel(), paint, surfaceHolder);
        }

        if (eventType == 1) {
            int delay = delayForCardType(cardType);
            if (soundSettings.effectOn) {
                soundPlayer.playCardSound(event, SeatManager.seats[0], cardType);
            }

            SeatPlayer playerData = SeatManager.seats[0];

            PotPanel halfPanel = GameActivity.renderer.getLeftPotPanel();
            drawSeatRound(GameLogic.landlordSeat == 0, seatManager, playerData, halfPanel, surfaceHolder, 0, false);

            // When the seat that just played has one or two cards left, the alarm sound plays and
            // the pot slot blinks five frames 80 ms apart, about 400 ms, before the slot is
            // cleared and the seat's name, title and coins are redrawn beside its avatar.
            int recordCount = playerData.getRecords().size();
            if (recordCount > 0 && recordCount <= 2) {
                soundPlayer.playResource(R.raw.alarm, 1, 0);

                for (int k = 0; k < 5; k++) {
                    drawSlotHighlight(halfPanel.getPotSlot(), paint, surfaceHolder, k);
                    sleepMillis(80);
                }

                clearSlot(halfPanel.getPotSlot(), paint, surfaceHolder);
                drawAlarmBitmaps(playerData.getName(), playerData.getTitle(), playerData.getCoins(), surfaceHolder, halfPanel.getChipSlot(), 0);
            }

            if (delay != 0) {
                sleepMillis(delay);
            } else {
                sleepMillis(100);
            }
            // Seat 1 acts next, so its hand and buttons are redrawn and input is enabled; the
            // method then returns below without calling dealTurn.
            drawHumanRound(1 == GameLogic.landlordSeat, seatManager, SeatManager.seats[1], GameActivity.renderer.getBetPanel(), surfaceHolder, true);
            inputEnabled = true;
        } else if (eventType == 2) {
            int delay = delayForCardType(cardType);
            if (soundSettings.effectOn) {
                soundPlayer.playCardSound(event, SeatManager.seats[1], cardType);
            }

            boolean showCardback = 1 == GameLogic.landlordSeat;
            // Seat 1 just played: its area is redrawn, and seat 2 is drawn with hidePlayers so its
            // old play disappears before it acts.
            drawHumanRound(showCardback, seatManager, SeatManager.seats[1], GameActivity.renderer.getBetPanel(), surfaceHolder, false);

            drawSeatRound(2 == GameLogic.landlordSeat, seatManager, SeatManager.seats[2], GameActivity.renderer.getRightPotPanel(), surfaceHolder, 2, true);
            if (delay != 0) {
                sleepMillis(delay);
            } else {
                sleepMillis(1200);
            }
        } else {
            int delay = delayForCardType(cardType);
            if (soundSettings.effectOn) {
                soundPlayer.playCardSound(event, SeatManager.seats[2], cardType);
            }
            SeatPlayer playerData = SeatManager.seats[2];

            PotPanel halfPanel = GameActivity.renderer.getRightPotPanel();
            drawSeatRound(2 == GameLogic.landlordSeat, seatManager, playerData, halfPanel, surfaceHolder, 2, false);

            int recordCount = playerData.getRecords().size();
            if (recordCount > 0 && recordCount <= 2) {
                soundPlayer.playResource(R.raw.alarm, 1, 0);

                for (int i = 0; i < 5; i++) {
                    drawSlotHighlight(halfPanel.getPotSlot(), paint, surfaceHolder, i);
                    sleepMillis(80);
                }

                clearSlot(halfPanel.getPotSlot(), paint, surfaceHolder);
                drawAlarmBitmaps(playerData.getName(), playerData.getTitle(), playerData.getCoins(), surfaceHolder, halfPanel.getChipSlot(), 2);
            }

            // Seat 0 acts next, so its old play is hidden the same way.
            drawSeatRound(GameLogic.landlordSeat == 0, seatManager, SeatManager.seats[0], GameActivity.renderer.getLeftPotPanel(), surfaceHolder, 0, true);
            if (delay != 0) {
                sleepMillis(delay);
            } else {
                sleepMillis(1200);
            }
        }

        // Cleared only after the pacing sleep, once the whole step has been shown.
        redrawPending = false;

        SeatPlayer[] dataArray = SeatManager.seats;

        if ((dataArray == null) || (dataArray.length == 0)) {
            return;
        }

        // Seat 1's turn waits for touch input; a seat with no cards left ends the chain, and only
        // a computer seat with cards goes on to dealTurn.
        if ((eventType == 1)) {
            return;
        }

        if (dataArray[eventType].getRecords().size() <= 0) {
            return;
        }

        dealTurn(dataArray, eventType);
    }

    /**
     * A null listener is logged and not registered. surfaceCreated calls this with drawThread each
     * time the surface appears.
     */
    public void setGameEventListener(StateListener listener) {
        if (listener != null) {
            EventDispatcher.getInstance().addListener(listener);
        } else {
            Logger.logError(logTag, "gameEventListener is null");
        }
    }

    /**
     * Full-frame version of the seat drawing, into a canvas drawFrame has already locked.
     * eventType is GameLogic.turn there, so only the seat whose turn it is gets active set, and
     * GameLogic.landlordSeat decides which seat draws the landlord mark.
     */
    public void drawHands(SeatManager seatManager, int eventType, GroupPanel layout, Paint paint, Canvas canvas) {
        if ((layout == null) || (seatManager == null)) {
            return;
        }

        if (layout.getLeftPotPanel() != null) {
            drawPlayerSeat(GameLogic.landlordSeat == 0, layout.getLeftPotPanel(), SeatManager.seats[0], paint, canvas, eventType == 0, 0);

        }

        if (layout.getBetPanel() != null) {

            drawHumanSeat(1 == GameLogic.landlordSeat, layout.getBetPanel(), SeatManager.seats[1], paint, canvas, eventType == 1);
        }

        if (layout.getRightPotPanel() != null) {
            drawPlayerSeat(2 == GameLogic.landlordSeat, layout.getRightPotPanel(), SeatManager.seats[2], paint, canvas, eventType == 2, 2);
        }
    }

    /**
     * Variant of drawHumanRound used by dealRound: it reuses the current hand row as both layout
     * and clip instead of rebuilding it, and over the buttons it shows the txt_table_unable hint
     * when it is not seat 1's turn rather than the pass mark.
     */
    public void drawDealt(SeatManager seatManager, SeatPlayer player, BetPanel betPanel, SurfaceHolder surfaceHolder) {
        boolean showCardback = false;
        if (GameLogic.turn == 1) {
            showCardback = true;

            SlotPanel slot = betPanel.getHeaderSlot();
            drawLandlordCardLocked(player, slot, paint, surfaceHolder, true);
        }

        if ((player != null) && (betPanel != null)) {
            Vector records = player.getRecords();
            Vector vector = player.getSelected();

            CardListPanel pnlCard = betPanel.getRightCardList();
            if (pnlCard != null) {
                betPanel.setRightCardList(pnlCard);
                drawHandTwoLayouts(records, vector, pnlCard, pnlCard, paint, surfaceHolder, ScreenLayout.labelHeight);
            }

            if ((seatManager != null) && (GameLogic.turn != 1)) {
                drawUnableHint(betPanel.getItemList(), paint, surfaceHolder);
            }

            if (!showCardback) {
                SlotPanel slot = betPanel.getHeaderSlot();
                drawLandlordCardLocked(player, slot, paint, surfaceHolder, false);
            }
        }
    }

    /**
     * Draws only a strip of one card, for the partial repaint in drawHandCards. sliceCount and
     * sliceIndex pick the strip of the card base; value and suit are drawn in the top corner only.
     * Values up to 15 are normal cards, 16 and 17 each draw one whole image, and any other value
     * draws nothing.
     */
    public void drawCardSliced(SuitCount card, Bitmap cardBitmap, QuadSlotPanel cardPanel, int sliceCount, int sliceIndex, int offset, Paint paint, Canvas canvas, boolean flag) {
        if ((cardPanel == null) || (canvas == null) || (card == null)) {
            return;
        }

        int value = card.getCount();
        Suit suit = card.getSuit();
        if (value <= 15) {
            if (cardBitmap != null) {
                CardDrawer.drawSliceAt(sliceCount, sliceIndex, offset, cardPanel, cardBitmap, paint, canvas, flag);
            }
            // A suit colour of "red" picks the red value sheet, anything else the black one; value
            // 10 selects slice 8 of the 13-slice sheet.
            if (suit.getColor().equals("red")) {
                Bitmap valueSheet = resources.getAssetBitmap("card_value_r_l.png", context);
                CardDrawer.drawSliceOffset(13, value - 2, cardPanel.getFirst(), valueSheet, paint, canvas, offset);
            } else {
                Bitmap valueSheet = resources.getAssetBitmap("card_value_b_l.png", context);
                CardDrawer.drawSliceOffset(13, value - 2, cardPanel.getFirst(), valueSheet, paint, canvas, offset);
            }
            Bitmap suitSheet = resources.getAssetBitmap("suit_m.png", context);
            CardDrawer.drawSliceOffset(4, suit.getCode(), cardPanel.getSecond(), suitSheet, paint, canvas, offset);
        } else if (value == 16) {
            CardDrawer.drawShiftedBitmap(cardPanel, resources.getAssetBitmap("xiaowang_big.png", context), paint, canvas, offset);
        } else if (value == 17) {
            CardDrawer.drawShiftedBitmap(cardPanel, resources.getAssetBitmap("dawang_big.png", context), paint, canvas, offset);
        }
    }

    /**
     * Draws a whole card at the given vertical offset, the same way as drawCardSliced but with the
     * corner sprites repeated in the third and fourth slots.
     */
    public void drawCardSimple(SuitCount card, Bitmap cardBitmap, QuadSlotPanel cardPanel, int offset, Paint paint, Canvas canvas) {
        if ((cardPanel == null) || (canvas == null) || (card == null)) {
            return;
        }

        int value = card.getCount();
        Suit suit = card.getSuit();
        if (value <= 15) {
            if (cardBitmap != null) {
                CardDrawer.drawShiftedBitmap(cardPanel, cardBitmap, paint, canvas, offset);
            }
            // value and suit are drawn at the top corner and mirrored at the bottom corner
            if (suit.getColor().equals("red")) {
                Bitmap valueSheet = resources.getAssetBitmap("card_value_r_l.png", context);
                CardDrawer.drawSliceOffset(13, value - 2, cardPanel.getFirst(), valueSheet, paint, canvas, offset);
                Bitmap mirrored = CardDrawer.rotate180(valueSheet);
                // 13 - (value - 3) equals 16 - value, so value 3 uses 1 at the top and 13 on the
                // rotated sheet, and value 14 uses 12 and 2: turning the sheet 180 degrees
                // reverses the order of its slices.
                CardDrawer.drawSliceOffset(13, 13 - (value - 3), cardPanel.getThird(), mirrored, paint, canvas, offset);
            } else {
                Bitmap valueSheet = resources.getAssetBitmap("card_value_b_l.png", context);
                CardDrawer.drawSliceOffset(13, value - 2, cardPanel.getFirst(), valueSheet, paint, canvas, offset);
                Bitmap mirrored = CardDrawer.rotate180(valueSheet);
                CardDrawer.drawSliceOffset(13, 13 - (value - 3), cardPanel.getThird(), mirrored, paint, canvas, offset);
            }
            Bitmap suitSheet = resources.getAssetBitmap("suit_m.png", context);
            CardDrawer.drawSliceOffset(4, suit.getCode(), cardPanel.getSecond(), suitSheet, paint, canvas, offset);
            // A vertical flip keeps the left-to-right order of the suit sprites, so the same suit
            // code works on the flipped sheet.
            Bitmap rotated = CardDrawer.flipVertical(suitSheet);
            CardDrawer.drawSliceOffset(4, suit.getCode(), cardPanel.getFourth(), rotated, paint, canvas, offset);
        } else if (value == 16) {
            CardDrawer.drawShiftedBitmap(cardPanel, resources.getAssetBitmap("xiaowang_big.png", context), paint, canvas, offset);
        } else if (value == 17) {
            CardDrawer.drawShiftedBitmap(cardPanel, resources.getAssetBitmap("dawang_big.png", context), paint, canvas, offset);
        }
    }

    /**
     * Draws a seat's call result into its indicator slot without clearing first: the positive case
     * plays man_order with jiaodiz.png, the other man_no_order with no_01.png. The sound only
     * plays when the canvas could be locked.
     */
    public void drawSlotMark(SlotPanel slot, Paint paint, SurfaceHolder surfaceHolder, boolean isHuman) {
        if ((slot == null)) {
            return;
        }

        Rect rect = CardDrawer.getBoundsRect(slot);
        Canvas canvasx = null;
        try {
            canvasx = surfaceHolder.lockCanvas(rect);
            if (canvasx != null) {

                canvasx.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

                Bitmap spriteSheet = null;
                if (isHuman) {
                    soundPlayer.playResource(R.raw.man_order, 1, 0);
                    spriteSheet = resources.getAssetBitmap("jiaodiz.png", context);
                } else {
                    soundPlayer.playResource(R.raw.man_no_order, 1, 0);
                    spriteSheet = resources.getAssetBitmap("no_01.png", context);
                }
                CardDrawer.drawBitmapInRects(slot, spriteSheet, null, rect, paint, canvasx);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (canvasx != null) {
                surfaceHolder.unlockCanvasAndPost(canvasx);
            }
        }
    }

    /**
     * Handles a touched hand card: records its index, then locks only the strip of that card not
     * hidden by the next card and lets drawHandCards repaint it.
     */
    public void drawSelectedCard(CardListPanel lastPanel, int cardIndex, int selectedly, SurfaceHolder holder) {
        synchronized (touchedIndexes) {
            touchedIndexes.add(Integer.valueOf(cardIndex));
        }

        Vector records = SeatManager.seats[1].getRecords();
        Vector vector = SeatManager.seats[1].getSelected();

        List panelItems = lastPanel.getItems();
        if ((panelItems != null) && (records != null) && (selectedly < records.size()) && (selectedly < panelItems.size())) {
            QuadSlotPanel quadPanel = (QuadSlotPanel) lastPanel.getItems().get(cardIndex);

            int x = quadPanel.getX();
            int y = quadPanel.getY();
            int h = quadPanel.getHeight();
            int lastW = 0;

            // only the visible part of the card is redrawn; raised cards sit higher
            if (cardIndex == records.size() - 1) {
                lastW = quadPanel.getWidth();
                if (vector.contains(records.get(cardIndex))) {
                    y -= ScreenLayout.labelHeight;
                }
            } else {
                if (vector.contains(records.get(cardIndex))) {
                    y -= ScreenLayout.labelHeight;
                    if (vector.contains(records.get(cardIndex + 1))) {
                        lastW = quadPanel.getWidth() / 2;
                    } else {
                        lastW = quadPanel.getWidth();
                    }
                } else {
                    if (vector.contains(records.get(cardIndex + 1))) {
                        lastW = quadPanel.getWidth();
                    } else {
                        lastW = quadPanel.getWidth() / 2;
                    }
                }
            }
            Bounds bounds = new Bounds(x, y, lastW, h);
            Rect rect = CardDrawer.getBoundsRect(bounds);
            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas(rect);
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                drawHandCards(records, vector, lastPanel, ScreenLayout.labelHeight, cardIndex, paint, canvas);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }

    /**
     * Repaints the hole-card row during a fade: the union of the slots is locked and cleared, the
     * common background is drawn across the table panel, and then each slot gets the same bitmap
     * with the given fade step.
     */
    public void drawCardRow(Bounds listPanel, List bounds, Bitmap background, SurfaceHolder surfaceHolder, int alpha1, int alpha2, Paint paint) {
        Rect rect = CardDrawer.getBoundsRect(listPanel);
        Canvas canvasx = null;
        try {
            canvasx = surfaceHolder.lockCanvas(rect);
            if (canvasx == null) {
                return;
            }

            canvasx.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvasx.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            Bitmap image = resources.getAssetBitmap("commonbg.png", context);

            CardDrawer.drawBitmapInRects(GameActivity.renderer.getTablePanel(), image, null, null, paint, canvasx);

            int k = 0;

            while (k < bounds.size()) {
                Bounds drawBounds = (Bounds) bounds.get(k);
                CardDrawer.drawCenteredSlice(drawBounds, background, canvasx, alpha1, alpha2, paint);
                k++;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            if (canvasx != null) {
                surfaceHolder.unlockCanvasAndPost(canvasx);
            }
        }
    }

    /**
     * As drawCardRow, but slot k takes backgrounds.get(k), so backgrounds needs at least as many
     * entries as bounds; drawRoundStart passes the face bitmaps of the hole cards.
     */
    public void drawCardRowWithBitmaps(Bounds listPanel, List bounds, List backgrounds, SurfaceHolder surfaceHolder, int alpha1, int alpha2, Paint paint) {
        Rect rect = CardDrawer.getBoundsRect(listPanel);
        Canvas canvasx = null;
        try {
            canvasx = surfaceHolder.lockCanvas(rect);
            if (canvasx == null) {
                return;
            }
            canvasx.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvasx.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            Bitmap image = resources.getAssetBitmap("commonbg.png", context);
            CardDrawer.drawBitmapInRects(GameActivity.renderer.getTablePanel(), image, null, null, paint, canvasx);

            int k = 0;

            while (k < bounds.size()) {
                Bounds drawBounds = (Bounds) bounds.get(k);
                CardDrawer.drawCenteredSlice(drawBounds, (Bitmap) backgrounds.get(k), canvasx, alpha1, alpha2, paint);
                k++;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            if (canvasx != null) {
                surfaceHolder.unlockCanvasAndPost(canvasx);
            }
        }
    }

    /**
     * Draws one bitmap in each slot with no fade. It draws nothing when backgrounds and bounds
     * differ in size; backgrounds is only used for that size check, and the locked canvas is still
     * posted.
     */
    public void drawSelectedRow(Bounds listPanel, List bounds, Vector backgrounds, Bitmap tick, Paint paint, SurfaceHolder surfaceHolder) {
        Canvas canvas = null;
        Rect rect = CardDrawer.getBoundsRect(listPanel);
        try {
            canvas = surfaceHolder.lockCanvas(rect);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

            if ((canvas == null) || (backgrounds == null) || (bounds == null) || (bounds.size() != backgrounds.size())) {
                return;
            }

            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            Bitmap image = resources.getAssetBitmap("commonbg.png", context);
            CardDrawer.drawBitmapInRects(GameActivity.renderer.getTablePanel(), image, null, null, paint, canvas);

            int k = 0;

            while (k < bounds.size()) {
                Bounds drawBounds = (Bounds) bounds.get(k);
                CardDrawer.drawShiftedBitmap(drawBounds, tick, paint, canvas, 0);
                k++;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Last step of drawRoundStart's reveal, reached when the fade step hits 0: each hole card's
     * face bitmap is drawn unfaded. backgrounds is only compared in size with bounds, and
     * tickImages needs an entry per slot.
     */
    public void drawSelectedRowBitmaps(Bounds listPanel, List bounds, Vector backgrounds, List tickImages, Paint paint, SurfaceHolder surfaceHolder) {
        Canvas canvasx = null;
        Rect rect = CardDrawer.getBoundsRect(listPanel);
        try {
            canvasx = surfaceHolder.lockCanvas(rect);
            if ((canvasx == null) || (backgrounds == null) || (bounds == null) || (bounds.size() != backgrounds.size())) {
                return;
            }
            canvasx.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvasx.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            Bitmap image = resources.getAssetBitmap("commonbg.png", context);

            CardDrawer.drawBitmapInRects(GameActivity.renderer.getTablePanel(), image, null, null, paint, canvasx);

            int k = 0;

            while (k < bounds.size()) {
                Bounds drawBounds = (Bounds) bounds.get(k);
                CardDrawer.drawShiftedBitmap(drawBounds, (Bitmap) tickImages.get(k), paint, canvasx, 0);
                k++;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (canvasx != null) {
                surfaceHolder.unlockCanvasAndPost(canvasx);
            }
        }
    }

    /**
     * Locks through the surfaceHolder field; the holder argument is not read. The bar area is
     * cleared and drawButtonBarContent paints the buttons for the current phase.
     */
    public void drawButtonBar(DefaultItemListPanel buttonBar, SurfaceHolder holder, HandType cardType, List buttons, Vector vector, boolean showCardback, Paint paint) {
        if (buttonBar == null) {
            return;
        }

        Rect rect = CardDrawer.getBoundsRect(buttonBar);
        Canvas canvas = null;

        try {
            canvas = surfaceHolder.lockCanvas(rect);
            if (canvas != null) {
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                drawButtonBarContent(buttonBar, cardType, buttons, vector, showCardback, paint, canvas);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Picks the button images from GameLogic.phase and the number of slots in the bar, as built by
     * setBottomCards or drawHumanRound. A bar whose size does not fit the phase draws nothing.
     */
    public void drawButtonBarContent(DefaultItemListPanel buttonBar, HandType cardType, List buttons, Vector vector, boolean showCardback, Paint paint, Canvas canvas) {
        if ((buttonBar == null) || (canvas == null)) {
            return;
        }
        List items = buttonBar.getItems();
        if (GameLogic.phase == 1 && (items != null) && (items.size() == 1)) {
            CardDrawer.drawReadyBadge(1, (SlotPanel) buttonBar.getItems().get(0), paint, canvas, resources, context);
        }
        if (GameLogic.phase == 3) {
            // In bidding, a two-button bar shows the call pair while seat 1 is lastLeader and
            // actionCount is 0 or less, and the grab pair otherwise.
            if (GameLogic.lastLeader == 1 && (items.size() == 2)) {
                if (GameLogic.actionCount <= 0) {
                    CardDrawer.drawNoBidBadge(1, (SlotPanel) items.get(0), paint, canvas, resources, context);
                    CardDrawer.drawBidLandlord(1, (SlotPanel) items.get(1), paint, canvas, resources, context);
                } else {
                    CardDrawer.drawNoGrabBadge(1, (SlotPanel) items.get(0), paint, canvas, resources, context);
                    CardDrawer.drawGrabLandlord(1, (SlotPanel) items.get(1), paint, canvas, resources, context);
                }
            } else {
                if ((GameLogic.lastLeader != 1) && (items.size() == 2)) {
                    CardDrawer.drawNoGrabBadge(1, (SlotPanel) items.get(0), paint, canvas, resources, context);
                    CardDrawer.drawGrabLandlord(1, (SlotPanel) items.get(1), paint, canvas, resources, context);
                }
            }

        }

        // In play, buttons are counted from the right: the last is play, then tip, then the button
        // whose state 1 needs a non-empty selection, and in a four-button bar a first yellow
        // button. onTouchEvent maps key buttonCount to playHand, buttonCount-1 to showHint,
        // buttonCount-2 to clearTable and buttonCount-3 to beginRound.
        if (GameLogic.phase == 5 && showCardback) {
            if (items != null) {
                int itemCount = items.size();
                if (itemCount == 3 || itemCount == 4) {
                    if (itemCount - 4 >= 0) {
                        CardDrawer.drawYellowStatus(1, (SlotPanel) buttonBar.getItems().get(itemCount - 4), paint, canvas, resources, context);
                    }
                    if (vector != null && vector.size() > 0) {
                        CardDrawer.drawPlayCardStatus(1, (SlotPanel) buttonBar.getItems().get(itemCount - 3), paint, canvas, resources, context);
                    } else {
                        CardDrawer.drawPlayCardStatus(3, (SlotPanel) buttonBar.getItems().get(itemCount - 3), paint, canvas, resources, context);
                    }
                    CardDrawer.drawTipHint(1, (SlotPanel) buttonBar.getItems().get(itemCount - 2), paint, canvas, resources, context);
                    // The play button gets state 1 only for a selection that classifies to
                    // something other than c0 and either has nothing to beat or beats the cards on
                    // the table; otherwise it gets state 3.
                    boolean validaction = false;
                    if (vector != null) {
                        HandType handType = HandAnalyzer.classify(vector);
                        if (HandType.c0 != handType) {
                            if (buttons == null) {
                                validaction = true;
                            } else {
                                validaction = HandAnalyzer.beats(vector, buttons, cardType);
                            }
                        }
                    }
                    if (validaction) {
                        CardDrawer.drawPlayerStatus(1, (SlotPanel) buttonBar.getItems().get(itemCount - 1), paint, canvas, resources, context);
                    } else {
                        CardDrawer.drawPlayerStatus(3, (SlotPanel) buttonBar.getItems().get(itemCount - 1), paint, canvas, resources, context);
                    }
                }
            }
        }
    }

    /**
     * Writes the multiplier at the top of the header panel in the bidHeight text size; the paint
     * argument is not used, since drawLabel makes its own.
     */
    public void drawMultiplier(TablePanel panel, Paint paint, Canvas canvas) {
        drawLabel("倍数 " + GameLogic.multiplier, canvas, panel.getHeaderPanel(), ScreenLayout.bidHeight);
    }

    /**
     * Full-frame table draw: background, hole cards and multiplier, in that order so the later
     * items sit on top.
     */
    public void drawSeatPaint(TablePanel panel, Paint paint, Canvas canvas, Context ctx) {
        if ((panel == null) || (canvas == null)) {
            return;
        }

        CardDrawer.drawBitmapInRects(panel, resources.getAssetBitmap("commonbg.png", ctx), null, null, paint, canvas);
        if (panel.getItems() != null) {
            drawBottomCards(panel, CardDeck.holeCards, paint, canvas);
        }
        drawMultiplier(panel, paint, canvas);
    }

    /**
     * Repaints only the header: the area is cleared, the common background is drawn across the
     * table panel and the multiplier text goes back on top. Used whenever the multiplier may have
     * changed.
     */
    public void redrawInfoPanel(TablePanel panel, Paint paint, SurfaceHolder holder) {
        Canvas canvas = null;
        Rect rect = CardDrawer.getBoundsRect(panel.getHeaderPanel());
        try {
            canvas = holder.lockCanvas(rect);
            if (canvas != null) {
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                Bitmap image = resources.getAssetBitmap("commonbg.png", context);
                CardDrawer.drawBitmapInRects(GameActivity.renderer.getTablePanel(), image, null, null, paint, canvas);
                drawMultiplier(panel, paint, canvas);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (canvas != null) {
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Faces are drawn only when the card count equals the slot count and the phase is neither 1
     * nor 3; three cards in three slots during phase 5 show faces, while a count mismatch in any
     * phase shows backs.
     */
    public void drawBottomCards(TablePanel panel, Vector cards, Paint paint, Canvas canvas) {
        if (panel.getItems() == null) {
            return;
        }

        List slots = panel.getItems();
        int size = slots.size();
        // bottom cards stay face down while bidding
        if (cards != null && cards.size() == size && GameLogic.phase != 3 && GameLogic.phase != 1) {
            for (int k = 0; k < size; k++) {
                Bitmap cardImage = CardDrawer.buildCardBitmap((SuitCount) cards.get(k), resources, context);
                CardDrawer.drawShiftedBitmap((Bounds) slots.get(k), cardImage, paint, canvas, 0);
            }
            return;
        }
        Bitmap cardback = resources.getAssetBitmap("card_back_s.png", context);
        for (int k = 0; k < size; k++) {
            CardDrawer.drawBitmapInRects((Bounds) slots.get(k), cardback, null, null, paint, canvas);
        }
    }

    /**
     * Avatar, then the wooden frame, then the landlord overlay when GameLogic.landlordSeat equals
     * the player's seat. A missing avatar asset skips all three; showCardback is not read.
     */
    public void drawLandlordCard(SeatPlayer playerData, Bounds boxBounds, Paint paint, Canvas canvas, boolean showCardback) {
        if ((playerData == null) || (boxBounds == null) || (canvas == null)) {
            return;
        }

        Bitmap avatar = resources.getAssetBitmap(playerData.getAvatar(), context);
        Bitmap frame = resources.getAssetBitmap("wooden_frame.png", context);

        if (avatar != null) {
            CardDrawer.drawBitmapInRects(boxBounds, avatar, null, null, paint, canvas);
            CardDrawer.drawBitmapInRects(boxBounds, frame, null, null, paint, canvas);
            if (GameLogic.landlordSeat == playerData.getSeat()) {
                avatar = resources.getAssetBitmap("touxiang_dizhu.png", context);
                CardDrawer.drawBitmapInRects(boxBounds, avatar, null, null, paint, canvas);
            }
        }
    }

    /**
     * Locks the avatar box and draws without clearing, so the new avatar and frame paint over the
     * old ones.
     */
    public void drawLandlordCardLocked(SeatPlayer playerData, Bounds boxBounds, Paint paint, SurfaceHolder surfaceHolder, boolean showCardback) {
        Rect rect = CardDrawer.getBoundsRect(boxBounds);
        Canvas canvasx = null;
        try {
            canvasx = surfaceHolder.lockCanvas(rect);
            if (canvasx != null) {
                canvasx.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

                drawLandlordCard(playerData, boxBounds, paint, canvasx, showCardback);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (canvasx != null) {
                surfaceHolder.unlockCanvasAndPost(canvasx);
            }
        }
    }

    /**
     * Seat 0 uses the left indicator, seat 2 the right and any other seat the top one, all of kind
     * 2; the whole bounds are cleared after the indicator is built and before buchu.png is drawn.
     */
    public void drawPassMark(Bounds bounds, int seat, Paint paint, SurfaceHolder holder) {
        if (bounds == null) {
            return;
        }

        Canvas canvasx = null;
        Rect rect = CardDrawer.getBoundsRect(bounds);
        try {
            canvasx = holder.lockCanvas(rect);
            if (canvasx != null) {
                canvasx.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                SlotPanel mark = seat == 0 ? ScreenLayout.createLeftIndicator(bounds, 2)
                        : seat == 2 ? ScreenLayout.createRightIndicator(bounds, 2) : ScreenLayout.createTopIndicator(bounds, 2);
                Bitmap image = resources.getAssetBitmap("buchu.png", context);
                canvasx.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                CardDrawer.drawBitmapInRects(mark, image, null, null, paint, canvasx);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (canvasx != null) {
                holder.unlockCanvasAndPost(canvasx);
            }
        }
    }

    public void drawAlarmTwo(Bounds bounds, Paint paint, Canvas canvas) {
        if ((bounds == null) || (canvas == null)) {
            return;
        }

        Bitmap image = resources.getAssetBitmap("larum2.png", context);
        if (image != null) {
            CardDrawer.drawBitmapInRects(bounds, image, null, null, paint, canvas);
        }
    }

    /**
     * Clears the bounds and draws txt_table_unable.png in a top indicator of kind 9.
     */
    public void drawUnableHint(Bounds bounds, Paint paint, SurfaceHolder holder) {
        if (bounds == null) {
            return;
        }

        Canvas canvasx = null;
        Rect rect = CardDrawer.getBoundsRect(bounds);
        try {
            canvasx = holder.lockCanvas(rect);
            if (canvasx != null) {
                canvasx.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                canvasx.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                CardDrawer.drawBitmapInRects(ScreenLayout.createTopIndicator(bounds, 9), resources.getAssetBitmap("txt_table_unable.png", context), null, null, paint, canvasx);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (canvasx != null) {
                holder.unlockCanvasAndPost(canvasx);
            }
        }
    }

    /**
     * Even frames draw larum2.png and odd frames larum1.png; the five frames from playEventRound
     * show two, one, two, one, two before the slot is cleared.
     */
    public void drawSlotHighlight(Bounds bounds, Paint paint, SurfaceHolder holder, int frame) {
        Rect rect = CardDrawer.getBoundsRect(bounds);
        Canvas canvasx = null;
        try {
            canvasx = holder.lockCanvas(rect);
            if (canvasx != null) {
                canvasx.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                canvasx.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                // alternate the two alarm frames to make it blink
                if (frame % 2 == 0) {
                    drawAlarmTwo(bounds, paint, canvasx);
                } else {
                    drawAlarmOne(bounds, paint, canvasx);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (canvasx != null) {
                holder.unlockCanvasAndPost(canvasx);
            }
        }
    }

    /**
     * Seat 1's version of drawSlotMark: same sounds and images, but the area is cleared and the
     * image goes into a top indicator inside the button bar, of kind 3 for a positive call and 2
     * otherwise.
     */
    public void drawCallChoice(Bounds bounds, Paint paint, SurfaceHolder holder, boolean isHuman) {
        if (bounds == null) {
            return;
        }

        Canvas canvasx = null;
        Rect rect = CardDrawer.getBoundsRect(bounds);
        try {
            canvasx = holder.lockCanvas(rect);
            if (canvasx != null) {
                canvasx.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

                Bitmap image = null;
                if (isHuman) {
                    soundPlayer.playResource(R.raw.man_order, 1, 0);
                    image = resources.getAssetBitmap("jiaodiz.png", context);
                } else {
                    soundPlayer.playResource(R.raw.man_no_order, 1, 0);
                    image = resources.getAssetBitmap("no_01.png", context);
                }

                canvasx.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                CardDrawer.drawBitmapInRects(ScreenLayout.createTopIndicator(bounds, isHuman ? 3 : 2), image, null, null, paint, canvasx);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (canvasx != null) {
                holder.unlockCanvasAndPost(canvasx);
            }
        }
    }

    /**
     * Chooses the button bar for the phase: phase 1 gets one button, phase 3 two, phase 5 four
     * when lastCards is non-empty and three otherwise, and any other phase sets no bar at all.
     */
    public void setBottomCards(BetPanel betPanel, List lastCards) {
        DefaultItemListPanel readyBar = GameLogic.phase == 1 ? ScreenLayout.buildButtons(1) : null;
        DefaultItemListPanel bidBar = GameLogic.phase == 3 ? ScreenLayout.buildButtons(2) : readyBar;
        betPanel.setItemList(GameLogic.phase == 5
                ? lastCards != null && lastCards.size() != 0 ? ScreenLayout.buildButtons(4) : ScreenLayout.buildButtons(3) : bidBar);
    }

    /**
     * bounds.getY() is the top of the text: ascent is negative, so y - ascent moves the baseline
     * down by the ascent, and a top of 100 with an ascent of -20 puts the baseline at 120.
     */
    public void drawLabel(String text, Canvas canvas, Bounds bounds, int textSize) {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.WHITE);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        int y = bounds.getY();
        canvas.drawText(text, bounds.getX(), y - fontMetrics.ascent, textPaint);
    }

    /**
     * Three lines beside an avatar: name, title in parentheses coloured by scoreColor, and the
     * score. An empty name skips the first two lines but the score still goes on the third line.
     */
    public void drawPlayerText(String name, String label, int score, Canvas canvas, Bounds bounds, int seat) {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(ScreenLayout.textSize);
        textPaint.setColor(Color.WHITE);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        int lineHeight = (int) (fontMetrics.descent - fontMetrics.ascent);
        int baseline = (int) (bounds.getY() - fontMetrics.ascent);
        // the right-hand seat writes its text to the left of the avatar
        if (!TextUtils.isEmpty(name)) {
            // For seat 2 each line is right-aligned to the avatar's left edge using its own
            // measured width; other seats start at the avatar's right edge.
            canvas.drawText(name, seat == 2 ? bounds.getX() - measureTextWidth(textPaint, name) : bounds.getX() + bounds.getWidth(), baseline, textPaint);
            String labelText = "(" + label + ")";
            textPaint.setColor(scoreColor(score));
            canvas.drawText(labelText, seat == 2 ? bounds.getX() - measureTextWidth(textPaint, labelText) : bounds.getX() + bounds.getWidth(), baseline + lineHeight, textPaint);
        }
        String scoreText = "" + score;
        textPaint.setColor(Color.WHITE);
        canvas.drawText(scoreText, seat == 2 ? bounds.getX() - measureTextWidth(textPaint, "" + score) : bounds.getX() + bounds.getWidth(), lineHeight * 2 + baseline, textPaint);
    }

    /**
     * Locked counterpart of drawPlayerText used after the alarm blink. It locks a box as wide as
     * the widest of the three lines and as tall as the bounds or three lines, whichever is taller;
     * with widths 40, 60 and 50 the box is 60 wide. All lines start at the same x, so for seat 2
     * only the widest line touches the avatar.
     */
    public void drawAlarmBitmaps(String name, String label, int score, SurfaceHolder holder, Bounds bounds, int seat) {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(ScreenLayout.textSize);
        textPaint.setColor(Color.WHITE);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        String scoreText = "" + score;
        String labelText = "(" + label + ")";
        int scoreWidth = measureTextWidth(textPaint, "" + score);
        int labelWidth = measureTextWidth(textPaint, labelText);
        int nameWidth = measureTextWidth(textPaint, name);
        if (scoreWidth >= labelWidth) {
            labelWidth = scoreWidth;
        }
        if (labelWidth >= nameWidth) {
            nameWidth = labelWidth;
        }
        int x;
        if (seat == 2) {
            x = bounds.getX() - nameWidth;
        } else {
            x = bounds.getX() + bounds.getWidth();
        }
        int y = bounds.getY();
        int lineHeight = (int) (textPaint.descent() - textPaint.ascent());
        int height = bounds.getHeight();
        int textHeight = lineHeight * 3;
        int areaHeight = height >= textHeight ? height : textHeight;
        Rect rect = CardDrawer.getBoundsRect(new Bounds(x, y, nameWidth, areaHeight));
        Canvas canvasx = null;
        try {
            canvasx = holder.lockCanvas(rect);
            if (canvasx != null) {
                canvasx.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                canvasx.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                textPaint.setColor(Color.WHITE);
                int baseline = (int) (y - fontMetrics.ascent);
                canvasx.drawText(name, x, baseline, textPaint);
                textPaint.setColor(scoreColor(score));
                canvasx.drawText(labelText, x, baseline + lineHeight, textPaint);
                textPaint.setColor(Color.WHITE);
                canvasx.drawText(scoreText, x, baseline + lineHeight * 2, textPaint);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (canvasx != null) {
                holder.unlockCanvasAndPost(canvasx);
            }
        }
    }

    /**
     * Phase 4 draws seat 1's hand with CardDeck.holeCards as the selection, so hole cards in the
     * hand are raised, and needs a dealer; phase 1 draws nothing; other phases need cardDisplay
     * and use the player's own selection. Both paths store a hand row built for the current count.
     */
    public void drawHumanHand(Vector cards, BetPanel betPanel, Paint paint, Canvas canvas) {
        if (GameActivity.gameEngine == null) {
            return;
        }

        if (GameLogic.phase == 4) {
            if (GameActivity.gameEngine.dealer != null) {
                CardListPanel handRow = ScreenLayout.buildHandRow(cards.size());
                if (handRow != null) {
                    betPanel.setRightCardList(handRow);
                    drawHand(cards, CardDeck.holeCards, handRow, ScreenLayout.labelHeight, paint, canvas);
                }
            }
        } else if (GameLogic.phase != 1 && GameActivity.gameEngine.cardDisplay != null) {
            CardListPanel handRow = ScreenLayout.buildHandRow(cards.size());
            if (handRow != null) {
                betPanel.setRightCardList(handRow);
                drawHand(cards, SeatManager.seats[1].getSelected(), handRow, ScreenLayout.labelHeight, paint, canvas);
            }
        }
    }

    // Redraws a touched card together with the neighbouring cards that overlap it.
    public void drawHandCards(Vector cards, Vector selected, CardListPanel panel, int offset, int index, Paint paint, Canvas canvas) {
        if (panel == null) {
            return;
        }

        // Nothing is drawn unless there is one slot per card. Repainting runs from two cards left
        // of the touched one to two cards right, so cards overlap in hand order; a neighbour is
        // raised by offset only when it is selected, and shade is laid on it only when its index
        // is in touchedIndexes.
        List slots = panel.getItems();
        if ((slots == null) || (slots.size() != cards.size())) {
            return;
        }

        Bitmap face = resources.getAssetBitmap("poke_r.png", context);
        Bitmap shade = resources.getAssetBitmap("poke_b.png", context);
        int last = cards.size() - 1;
        SuitCount current = (SuitCount) cards.get(index);
        // The card two to the left is repainted only when exactly one of it and its right
        // neighbour is selected.
        if (index - 2 >= 0) {
            SuitCount secondPrev = (SuitCount) cards.get(index - 2);
            SuitCount prev = (SuitCount) cards.get(index - 1);
            if (!selected.contains(prev) && selected.contains(secondPrev)) {
                drawCardSliced(secondPrev, face, (QuadSlotPanel) slots.get(index - 2), 4, 1, offset, paint, canvas, false);
                if (touchedIndexes.contains(index - 2)) {
                    CardDrawer.drawSliceAt(4, 1, offset, (Bounds) slots.get(index - 2), shade, paint, canvas, false);
                }
            }
            if (selected.contains(prev) && !selected.contains(secondPrev)) {
                drawCardSliced(secondPrev, face, (QuadSlotPanel) slots.get(index - 2), 4, 1, 0, paint, canvas, false);
                if (touchedIndexes.contains(index - 2)) {
                    CardDrawer.drawSliceAt(4, 1, 0, (Bounds) slots.get(index - 2), shade, paint, canvas, false);
                }
            }
        }
        if (index - 1 >= 0) {
            SuitCount prev = (SuitCount) cards.get(index - 1);
            if (selected.contains(prev)) {
                drawCardSliced(prev, face, (QuadSlotPanel) slots.get(index - 1), 3, 2, offset, paint, canvas, false);
                if (touchedIndexes.contains(index - 1)) {
                    CardDrawer.drawSliceAt(3, 2, offset, (Bounds) slots.get(index - 1), shade, paint, canvas, false);
                }
            } else {
                drawCardSliced(prev, face, (QuadSlotPanel) slots.get(index - 1), 3, 2, 0, paint, canvas, false);
                if (touchedIndexes.contains(index - 1)) {
                    CardDrawer.drawSliceAt(3, 2, 0, (Bounds) slots.get(index - 1), shade, paint, canvas, false);
                }
            }
        }
        // When the touched card and the next share a state, only a strip of each is repainted and
        // the shade always goes on the touched card. When they differ, the touched card is drawn
        // whole and up to two cards after it are repainted over it.
        if (index != last) {
            SuitCount next = (SuitCount) cards.get(index + 1);
            if (selected.contains(current) && selected.contains(next)) {
                drawCardSliced(current, face, (QuadSlotPanel) slots.get(index), 2, 1, offset, paint, canvas, true);
                CardDrawer.drawSliceAt(2, 1, offset, (Bounds) slots.get(index), shade, paint, canvas, true);
                drawCardSliced(next, face, (QuadSlotPanel) slots.get(index + 1), 6, 1, offset, paint, canvas, true);
                if (touchedIndexes.contains(index + 1)) {
                    CardDrawer.drawSliceAt(6, 1, offset, (Bounds) slots.get(index + 1), shade, paint, canvas, true);
                }
            } else if (!selected.contains(current) && !selected.contains(next)) {
                drawCardSliced(current, face, (QuadSlotPanel) slots.get(index), 2, 1, 0, paint, canvas, true);
                CardDrawer.drawSliceAt(2, 1, 0, (Bounds) slots.get(index), shade, paint, canvas, true);
                drawCardSliced(next, face, (QuadSlotPanel) slots.get(index + 1), 6, 1, 0, paint, canvas, true);
                if (touchedIndexes.contains(index + 1)) {
                    CardDrawer.drawSliceAt(6, 1, 0, (Bounds) slots.get(index + 1), shade, paint, canvas, true);
                }
            } else {
                if (selected.contains(current)) {
                    drawCardSimple(current, face, (QuadSlotPanel) slots.get(index), offset, paint, canvas);
                    CardDrawer.drawShiftedBitmap((Bounds) slots.get(index), shade, paint, canvas, offset);
                } else {
                    drawCardSimple(current, face, (QuadSlotPanel) slots.get(index), 0, paint, canvas);
                    CardDrawer.drawBitmapInRects((Bounds) slots.get(index), shade, null, null, paint, canvas);
                }
                if (index != last - 1) {
                    if (selected.contains(next)) {
                        drawCardSliced(next, face, (QuadSlotPanel) slots.get(index + 1), 3, 2, offset, paint, canvas, true);
                        if (touchedIndexes.contains(index + 1)) {
                            CardDrawer.drawSliceAt(3, 2, offset, (Bounds) slots.get(index + 1), shade, paint, canvas, true);
                        }
                    } else {
                        drawCardSliced(next, face, (QuadSlotPanel) slots.get(index + 1), 3, 2, 0, paint, canvas, true);
                        if (touchedIndexes.contains(index + 1)) {
                            CardDrawer.drawSliceAt(3, 2, 0, (Bounds) slots.get(index + 1), shade, paint, canvas, true);
                        }
                    }
                    SuitCount afterNext = (SuitCount) cards.get(index + 2);
                    if (selected.contains(afterNext)) {
                        drawCardSliced(afterNext, face, (QuadSlotPanel) slots.get(index + 2), 4, 1, offset, paint, canvas, true);
                        if (touchedIndexes.contains(index + 2)) {
                            CardDrawer.drawSliceAt(4, 1, offset, (Bounds) slots.get(index + 2), shade, paint, canvas, true);
                        }
                    } else {
                        drawCardSliced(afterNext, face, (QuadSlotPanel) slots.get(index + 2), 4, 1, 0, paint, canvas, true);
                        if (touchedIndexes.contains(index + 2)) {
                            CardDrawer.drawSliceAt(4, 1, 0, (Bounds) slots.get(index + 2), shade, paint, canvas, true);
                        }
                    }
                } else if (selected.contains(next)) {
                    drawCardSliced(next, face, (QuadSlotPanel) slots.get(index + 1), 3, 2, offset, paint, canvas, true);
                    // When the next card is the last, seat 1's landlord mark is redrawn on it,
                    // since it sits inside the repainted area.
                    if (1 == GameLogic.landlordSeat) {
                        Bitmap mark = resources.getAssetBitmap("dizhu_mark.png", context);
                        CardDrawer.drawSliceAt(3, 2, offset, (Bounds) slots.get(index + 1), mark, paint, canvas, true);
                    }
                    if (touchedIndexes.contains(index + 1)) {
                        CardDrawer.drawSliceAt(3, 2, offset, (Bounds) slots.get(index + 1), shade, paint, canvas, true);
                    }
                } else {
                    drawCardSliced(next, face, (QuadSlotPanel) slots.get(index + 1), 3, 2, 0, paint, canvas, true);
                    if (1 == GameLogic.landlordSeat) {
                        Bitmap mark = resources.getAssetBitmap("dizhu_mark.png", context);
                        CardDrawer.drawSliceAt(3, 2, 0, (Bounds) slots.get(index + 1), mark, paint, canvas, true);
                    }
                    if (touchedIndexes.contains(index + 1)) {
                        CardDrawer.drawSliceAt(3, 2, 0, (Bounds) slots.get(index + 1), shade, paint, canvas, true);
                    }
                }
            }
        } else if (selected.contains(current)) {
            drawCardSimple(current, face, (QuadSlotPanel) slots.get(index), offset, paint, canvas);
            if (1 == GameLogic.landlordSeat) {
                Bitmap mark = resources.getAssetBitmap("dizhu_mark.png", context);
                CardDrawer.drawShiftedBitmap((Bounds) slots.get(index), mark, paint, canvas, offset);
            }
            CardDrawer.drawShiftedBitmap((Bounds) slots.get(index), shade, paint, canvas, offset);
        } else {
            drawCardSimple(current, face, (QuadSlotPanel) slots.get(index), 0, paint, canvas);
            if (1 == GameLogic.landlordSeat) {
                Bitmap mark = resources.getAssetBitmap("dizhu_mark.png", context);
                CardDrawer.drawShiftedBitmap((Bounds) slots.get(index), mark, paint, canvas, 0);
            }
            CardDrawer.drawBitmapInRects((Bounds) slots.get(index), shade, null, null, paint, canvas);
        }
    }

    /**
     * Cards are painted left to right so each overlaps the one before. A null selection draws
     * every card lowered, and nothing is drawn unless there is one slot per card.
     */
    public void drawHand(Vector cards, Vector selected, CardListPanel panel, int offset, Paint paint, Canvas canvas) {
        if (panel == null) {
            return;
        }

        List slots = panel.getItems();
        if ((slots == null) || (slots.size() != cards.size())) {
            return;
        }

        Bitmap face = resources.getAssetBitmap("poke_r.png", context);
        int size = cards.size();
        // selected cards are raised by offset; the landlord's last card carries the mark
        for (int k = 0; k < size; k++) {
            SuitCount card = (SuitCount) cards.get(k);
            if (selected != null && selected.contains(card)) {
                drawCardSimple(card, face, (QuadSlotPanel) slots.get(k), offset, paint, canvas);
                if (k == size - 1 && 1 == GameLogic.landlordSeat) {
                    Bitmap mark = resources.getAssetBitmap("dizhu_mark.png", context);
                    CardDrawer.drawShiftedBitmap((Bounds) slots.get(k), mark, paint, canvas, offset);
                }
            } else {
                drawCardSimple(card, face, (QuadSlotPanel) slots.get(k), 0, paint, canvas);
                if (k == size - 1 && 1 == GameLogic.landlordSeat) {
                    Bitmap mark = resources.getAssetBitmap("dizhu_mark.png", context);
                    CardDrawer.drawShiftedBitmap((Bounds) slots.get(k), mark, paint, canvas, 0);
                }
            }
        }
    }

    /**
     * Locks the panel, clears it and draws the hand with offset 0, so selected cards are not
     * raised; the alpha and offset arguments are not used.
     */
    public void drawHandFlat(Vector cards, Vector selected, CardListPanel panel, Paint paint, SurfaceHolder holder, int alpha, int offset) {
        if (panel == null) {
            return;
        }

        List slots = panel.getItems();
        if (cards != null && panel != null && cards.size() == slots.size()) {
            Canvas canvas = holder.lockCanvas(CardDrawer.getBoundsRect(panel));
            if (canvas != null) {
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                drawHand(cards, selected, panel, 0, paint, canvas);
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Locks and clears clipPanel but lays the cards out by panel, so a caller can clear a larger
     * old row while drawing into a new one; the same panel may be passed for both.
     */
    public void drawHandTwoLayouts(Vector cards, Vector selected, CardListPanel panel, CardListPanel clipPanel, Paint paint, SurfaceHolder holder, int offset) {
        if (panel == null) {
            return;
        }

        List slots = panel.getItems();
        if (cards != null && panel != null && cards.size() == slots.size()) {
            Canvas canvas = holder.lockCanvas(CardDrawer.getBoundsRect(clipPanel));
            if (canvas != null) {
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                drawHand(cards, selected, panel, offset, paint, canvas);
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Full-frame drawing of seat 1: avatar, text, hand, its last play, then a button bar rebuilt
     * by setBottomCards from the cards findOtherHand returns for seat 1, so the bar size follows
     * the same rule as in drawHumanRound.
     */
    public void drawHumanSeat(boolean isLandlord, BetPanel betPanel, SeatPlayer data, Paint paint, Canvas canvas, boolean active) {
        if (betPanel == null) {
            return;
        }

        SlotPanel slot = betPanel.getHeaderSlot();
        drawLandlordCard(data, slot, paint, canvas, active);
        drawPlayerText(data.getName(), data.getTitle(), data.getCoins(), canvas, slot, 1);
        drawHumanHand(data.getRecords(), betPanel, paint, canvas);
        List played = data.getPlayed();
        if (played != null && played.size() > 0) {
            CardListPanel playedRow = ScreenLayout.buildSeatRow(played.size());
            betPanel.setLeftCardList(playedRow);
            drawCardList(isLandlord, playedRow, data.getPlayed(), paint, canvas);
        }
        List lastCards = GameActivity.gameEngine.findOtherHand(SeatManager.seats, 1);
        setBottomCards(betPanel, lastCards);
        HandType cardType = HandAnalyzer.classify(lastCards);
        drawButtonBarContent(betPanel.getItemList(), cardType, lastCards, data.getSelected(), active, paint, canvas);
    }

    /**
     * Full-frame drawing of seat 0 or seat 2. The count badge is drawn only for more than one
     * card, while drawSeatRound draws it for any non-empty hand.
     */
    public void drawPlayerSeat(boolean isLandlord, PotPanel seatPanel, SeatPlayer data, Paint paint, Canvas canvas, boolean active, int seat) {
        if ((seatPanel == null) || (data == null)) {
            return;
        }

        SlotPanel slot = seatPanel.getChipSlot();
        drawLandlordCard(data, seatPanel.getChipSlot(), paint, canvas, active);
        drawPlayerText(data.getName(), data.getTitle(), data.getCoins(), canvas, slot, seat);
        Vector records = data.getRecords();
        if (records != null && records.size() > 1) {
            GameActivity.renderer = ScreenLayout.setCardCount(GameActivity.renderer, seat, records.size());
            drawScoreBadge(null, records.size(), seatPanel.getChipList(), paint, canvas);
        }
        // In play, the seat shows its last cards, or the pass mark when it has none and a non-zero
        // lastAction.
        if (GameLogic.phase == 5) {
            if (data.getPlayed() != null && data.getPlayed().size() > 0) {
                drawSeatPlayedCards(isLandlord, seatPanel, data.getPlayed(), seat, paint, canvas);
            } else if (SeatManager.seats[seat].getLastAction() != 0) {
                SlotPanel mark = null;
                if (seat == 0) {
                    mark = ScreenLayout.createLeftIndicator(seatPanel.getPotCards(), 2);
                } else if (seat == 2) {
                    mark = ScreenLayout.createRightIndicator(seatPanel.getPotCards(), 2);
                }
                CardDrawer.drawBitmapInRects(mark, resources.getAssetBitmap("buchu.png", context), null, null, paint, canvas);
            }
        }
        // In bidding, lastAction picks the mark, and a call or grab gets indicator kind 3 while a
        // refusal gets 2. Any value from 5 up leaves the bitmap null.
        if (GameLogic.phase == 3) {
            SlotPanel mark = null;
            int callState = SeatManager.seats[seat].getLastAction();
            if (callState != 0) {
                int kind = 2;
                if (callState == 1 || callState == 2) {
                    kind = 3;
                }
                if (seat == 0) {
                    mark = ScreenLayout.createLeftIndicator(seatPanel.getPotCards(), kind);
                } else if (seat == 2) {
                    mark = ScreenLayout.createRightIndicator(seatPanel.getPotCards(), kind);
                }
                // 1 called, 2 grabbed, 3 did not call, 4 did not grab
                Bitmap called = callState == 1 ? resources.getAssetBitmap("jiaodiz.png", context) : null;
                Bitmap grabbed = callState == 2 ? resources.getAssetBitmap("qiang.png", context) : called;
                Bitmap notCalled = callState == 3 ? resources.getAssetBitmap("no_01.png", context) : grabbed;
                CardDrawer.drawBitmapInRects(mark, callState == 4 ? resources.getAssetBitmap("buq.png", context) : notCalled, null, null, paint, canvas);
            }
        }
    }

    /**
     * layoutPanel sizes the pot row to the play and the result replaces the seat's pot layout.
     */
    public void drawSeatPlayedCards(boolean isLandlord, PotPanel seatPanel, List cards, int seat, Paint paint, Canvas canvas) {
        if (cards != null && cards.size() > 0) {
            CardListPanel playedRow = ScreenLayout.layoutPanel(seatPanel.getPotCards(), cards.size(), seat);
            if (playedRow != null) {
                seatPanel.setPotCards(playedRow);
                drawCardList(isLandlord, playedRow, cards, paint, canvas);
            }
        }
    }

    /**
     * Draws played cards flat; when isLandlord is set the landlord mark goes on the last card,
     * across its whole slot.
     */
    public void drawCardList(boolean isLandlord, CardListPanel panel, List cards, Paint paint, Canvas canvas) {
        if (panel == null) {
            return;
        }

        List slots = panel.getItems();
        if ((slots == null) || (slots.size() != cards.size())) {
            return;
        }

        Bitmap face = resources.getAssetBitmap("poke_r.png", context);
        int size = cards.size();
        for (int k = 0; k < size; k++) {
            drawCardSimple((SuitCount) cards.get(k), face, (QuadSlotPanel) slots.get(k), 0, paint, canvas);
            if (isLandlord && k == size - 1) {
                Bitmap mark = resources.getAssetBitmap("dizhu_mark.png", context);
                CardDrawer.drawBitmapInRects((Bounds) slots.get(k), mark, null, null, paint, canvas);
            }
        }
    }

    /**
     * Locks the panel area and clears it before drawing, so a shorter play leaves no old cards
     * behind.
     */
    public void drawCardListLocked(boolean isLandlord, CardListPanel panel, List cards, Paint paint, SurfaceHolder holder) {
        if (panel == null) {
            return;
        }

        Rect rect = CardDrawer.getBoundsRect(panel);
        Canvas canvasx = null;
        try {
            canvasx = holder.lockCanvas(rect);
            if (canvasx != null) {
                canvasx.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                canvasx.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                drawCardList(isLandlord, panel, cards, paint, canvasx);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (canvasx != null) {
                holder.unlockCanvasAndPost(canvasx);
            }
        }
    }

    /**
     * Starts a computer seat's turn. The previous seat is found with a non-negative modulo: seat 0
     * gives (0 - 1) % 3 = -1, raised to 2, and next 1; seat 2 gives previous 1 and next 0.
     */
    public void dealTurn(SeatPlayer[] dataArray, int eventType) {
        int oc = (eventType - 1) % 3;
        if (oc < 0) {
            oc += 3;
        }
        int nc = (eventType + 1) % 3;

        SeatPlayer dataLast = dataArray[oc];

        List lastRecords = null;

        // cards to beat come from the previous seat, else from the next one
        int carriedTurn = -1;
        if (dataLast.getPlayed() != null && (dataLast.getPlayed().size() > 0)) {
            lastRecords = dataLast.getPlayed();
            carriedTurn = oc;
        } else {

            SeatPlayer data = dataArray[nc];
            if ((data.getPlayed() != null) && (data.getPlayed().size() > 0)) {
                lastRecords = data.getPlayed();
                carriedTurn = nc;
            }
        }

        SeatPlayer data = dataArray[eventType];
        GameActivity.gameEngine.playComputerTurn(data, lastRecords, dataArray[oc], dataArray[nc], carriedTurn);
    }

    /**
     * Colours a title by comparing the score with four ascending thresholds from playerData.ranks,
     * giving five bands; each key must be present, since its value is unboxed. If the first two
     * thresholds were 100 and 500, a score of 300 would return green (13, 242, 11).
     */
    public int scoreColor(int totalScore) {
        if ((playerData == null) || (playerData.ranks == null)) {
            return Color.WHITE;
        } else {
            Map titleScores = playerData.ranks;

            if ((totalScore < ((Integer) titleScores.get("渔夫")).intValue())) {
                return Color.argb(0xFF, 254, 254, 254);
            } else {
                if ((totalScore < ((Integer) titleScores.get("商人")).intValue())) {
                    return Color.argb(0xFF, 13, 242, 11);
                } else {
                    if ((totalScore < ((Integer) titleScores.get("大地主")).intValue())) {
                        return Color.argb(0xFF, 255, 174, 0);
                    } else {
                        if ((totalScore < ((Integer) titleScores.get("巡抚")).intValue())) {
                            return Color.argb(0xFF, 254, 61, 229);
                        } else {
                            return Color.argb(0xFF, 255, 0, 0);
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts a new game: replays the table intro, reinitialises the engine, gives seat 1 a
     * one-button bar and posts state 1, then swaps to the normal track with looping set.
     */
    public void resetToNormalMusic(SurfaceHolder holder) {
        drawTableIntro(holder);

        GameActivity.gameEngine.init(context);
        DefaultItemListPanel buttonBar = ScreenLayout.buildButtons(1);
        GameActivity.renderer.getBetPanel().setItemList(buttonBar);
        GameActivity.gameEngine.postState(1);

        MediaPlayer oldPlayer = CardApplication.musicPlayer;
        CardApplication.musicPlayer.reset();
        CardApplication.musicPlayer = MediaPlayer.create(context, R.raw.musicex_normal);
        oldPlayer.release();
        CardApplication.musicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        if (soundSettings.musicOn) {
            CardApplication.musicPlayer.setVolume(1, 1);
        } else {
            CardApplication.musicPlayer.setVolume(0, 0);
        }

        SoundPlayer.startPlayer(CardApplication.musicPlayer, true);
    }

    public void drawAlarmOne(Bounds bounds, Paint paint, Canvas canvas) {
        if ((bounds == null) || (canvas == null)) {
            return;
        }

        Bitmap image = resources.getAssetBitmap("larum1.png", context);
        if (image != null) {
            CardDrawer.drawBitmapInRects(bounds, image, null, null, paint, canvas);
        }
    }

    /**
     * Locks the bounds and clears them to transparent, leaving whatever lies beneath the surface
     * visible; null bounds are skipped.
     */
    public void clearSlot(Bounds bounds, Paint paint, SurfaceHolder surfaceHolder) {
        if (bounds == null) {
            return;
        }

        Rect rect = CardDrawer.getBoundsRect(bounds);
        Canvas canvasx = null;
        try {
            canvasx = surfaceHolder.lockCanvas(rect);
            if (canvasx != null) {
                canvasx.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

                canvasx.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (canvasx != null) {
                surfaceHolder.unlockCanvasAndPost(canvasx);
            }
        }
    }

    /**
     * Seat 1's grab result in the button bar. A positive grab plays man_rob1, man_rob2 or man_rob3
     * for an actionCount of 0, 1 or more, and the area is cleared before the image goes into a top
     * indicator.
     */
    public void drawRobChoice(Bounds boxBounds, Paint paint, SurfaceHolder surfaceHolder, boolean isHuman) {
        Canvas canvasx = null;
        Rect rect = CardDrawer.getBoundsRect(boxBounds);
        try {
            canvasx = surfaceHolder.lockCanvas(rect);
            if (canvasx != null) {
                canvasx.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

                Bitmap image = null;
                if (isHuman) {
                    if (GameLogic.actionCount == 0) {
                        soundPlayer.playResource(R.raw.man_rob1, 1, 0);
                    } else if (GameLogic.actionCount == 1) {
                        soundPlayer.playResource(R.raw.man_rob2, 1, 0);
                    } else {
                        soundPlayer.playResource(R.raw.man_rob3, 1, 0);
                    }
                    image = resources.getAssetBitmap("qiang.png", context);
                } else {
                    soundPlayer.playResource(R.raw.man_no_rob, 1, 0);
                    image = resources.getAssetBitmap("buq.png", context);
                }

                canvasx.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                SlotPanel slotPanel = ScreenLayout.createTopIndicator(boxBounds, isHuman ? 3 : 2);
                CardDrawer.drawBitmapInRects(slotPanel, image, null, null, paint, canvasx);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (canvasx != null) {
                surfaceHolder.unlockCanvasAndPost(canvasx);
            }
        }
    }

    /**
     * Seat 0 or seat 2 version of drawRobChoice with the same sounds and images; it draws into the
     * slot without clearing first.
     */
    public void drawRobSlot(SlotPanel slotPanel, Paint paint, SurfaceHolder surfaceHolder, boolean isHuman) {

        Canvas canvasx = null;
        Rect rect = CardDrawer.getBoundsRect(slotPanel);
        try {
            canvasx = surfaceHolder.lockCanvas(rect);
            if (canvasx != null) {
                canvasx.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                Bitmap image = null;
                if (isHuman) {
                    if (GameLogic.actionCount == 0) {
                        soundPlayer.playResource(R.raw.man_rob1, 1, 0);
                    } else if (GameLogic.actionCount == 1) {
                        soundPlayer.playResource(R.raw.man_rob2, 1, 0);
                    } else {
                        soundPlayer.playResource(R.raw.man_rob3, 1, 0);
                    }
                    image = resources.getAssetBitmap("qiang.png", context);
                } else {
                    soundPlayer.playResource(R.raw.man_no_rob, 1, 0);
                    image = resources.getAssetBitmap("buq.png", context);
                }

                CardDrawer.drawBitmapInRects(slotPanel, image, null, rect, paint, canvasx);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (canvasx != null) {
                surfaceHolder.unlockCanvasAndPost(canvasx);
            }
        }
    }

    /**
     * Repaints the whole surface under the holder lock: table first, then the three seats on top.
     * redrawPending is cleared only when a canvas was posted, while GameLogic.canAct is set true
     * either way.
     */
    public void drawFrame(SurfaceHolder surfaceHolder) {
        synchronized (surfaceHolder) {
            if (surfaceHolder != null) {
                Canvas canvas = null;
                try {
                    canvas = surfaceHolder.lockCanvas();
                    if (canvas != null) {
                        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                        if (GameActivity.renderer != null) {
                            drawSeatPaint(GameActivity.renderer.getTablePanel(), paint, canvas, context);
                        }

                        if (GameActivity.gameEngine != null) {
                            drawHands(GameActivity.gameEngine.cardDisplay, GameLogic.turn, GameActivity.renderer, paint, canvas);
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    if (canvas != null) {

                        surfaceHolder.unlockCanvasAndPost(canvas);
                        redrawPending = false;

                    }
                }
            }

            GameLogic.canAct = true;
        }
    }

    /**
     * Deal animation: 17 steps 88 ms apart, about 1.5 s. At step k the seat 0 and seat 2 badges
     * count k + 1 and seat 1's k-th card appears in a 17-card row. With fewer than 17 cards the
     * animation is skipped, but the phase still moves to bidding.
     */
    public void drawDispatchAnimation(SurfaceHolder holder) {
        clearSlot(GameActivity.renderer.getBetPanel().getItemList(), paint, holder);
        Vector cardVector = null;

        // Only the reference to seat 1's cards is read under the seats lock; the loop reads the
        // cards after the lock is released.
        synchronized (SeatManager.seats) {
            cardVector = SeatManager.seats[1].getRecords();
        }

        synchronized (holder) {
            Rect rect = CardDrawer.getBoundsRect(GameActivity.renderer.getLeftPotPanel().getChipList());
            Rect rect2 = CardDrawer.getBoundsRect(GameActivity.renderer.getRightPotPanel().getChipList());
            Bitmap backface = resources.getAssetBitmap("poke_r.png", context);

            BetPanel betPanel = GameActivity.renderer.getBetPanel();
            betPanel.setRightCardList(ScreenLayout.buildHandRow(17));
            soundPlayer.playResource(R.raw.special_dispatch, 1, 0);

            if (cardVector != null && cardVector.size() >= 17) {
                for (int playerType = 0; playerType < 17; playerType++) {
                    drawSeatCards(rect, 0, playerType + 1, paint);
                    drawSeatCards(rect2, 2, playerType + 1, paint);

                    QuadSlotPanel buttonPanel = (QuadSlotPanel) GameActivity.renderer.getBetPanel().getRightCardList().getItems().get(playerType);

                    drawCardFace(backface, (SuitCount) cardVector.get(playerType), buttonPanel, paint, holder);
                    sleepMillis(88);
                }
            }
        }

        redrawPending = false;
        GameLogic.phase = 3;

        // While dealFinished is false, bidding starts with GameLogic.lastLeader.
        if (!dealFinished) {
            GameActivity.gameEngine.takeTurn(GameLogic.lastLeader, 1);
        }
    }

    /**
     * Table intro under the holder lock: card backs and seat avatars fade in over steps 1 to 4,
     * then the unknown avatar is drawn from step 3 down to 0 and the card backs redrawn. The 300
     * ms pause comes after the lock is released.
     */
    public void drawTableIntro(SurfaceHolder surfaceHolder) {
        synchronized (surfaceHolder) {
            List cards2 = GameActivity.renderer.getTablePanel().getItems();
            Bounds panelBounds = ScreenLayout.toBounds(cards2);

            Bitmap cardback = resources.getAssetBitmap("card_back_s.png", context);
            Bitmap frame = resources.getAssetBitmap("wooden_frame.png", context);

            // fade the card backs and avatars in
            for (int alpha2 = 1; alpha2 <= 4; alpha2++) {
                int turnCounter = alpha2;

                if (cards2 != null) {
                    if (turnCounter != 0) {
                        drawCardRow(panelBounds, cards2, cardback, surfaceHolder, turnCounter, 4, paint);
                    } else {
                        drawSelectedRow(panelBounds, cards2, CardDeck.holeCards, cardback, paint, surfaceHolder);
                    }
                }

                Bitmap photograph = resources.getAssetBitmap(SeatManager.seats[0].getAvatar(), context);
                drawCardBitmaps(frame, photograph, GameActivity.renderer.getLeftPotPanel().getChipSlot(), surfaceHolder, turnCounter, 4, paint);

                photograph = resources.getAssetBitmap(SeatManager.seats[1].getAvatar(), context);
                drawCardBitmaps(frame, photograph, GameActivity.renderer.getBetPanel().getHeaderSlot(), surfaceHolder, turnCounter, 4, paint);

                photograph = resources.getAssetBitmap(SeatManager.seats[2].getAvatar(), context);
                drawCardBitmaps(frame, photograph, GameActivity.renderer.getRightPotPanel().getChipSlot(), surfaceHolder, turnCounter, 4, paint);
            }

            // and back out to the unknown avatar
            for (int alpha2 = 3; alpha2 >= 0; alpha2--) {
                Bitmap unknown = resources.getAssetBitmap("plogo_unknown.png", context);
                drawCardBitmaps(frame, unknown, GameActivity.renderer.getLeftPotPanel().getChipSlot(), surfaceHolder, alpha2, 4, paint);
                drawCardBitmaps(frame, unknown, GameActivity.renderer.getBetPanel().getHeaderSlot(), surfaceHolder, alpha2, 4, paint);
                drawCardBitmaps(frame, unknown, GameActivity.renderer.getRightPotPanel().getChipSlot(), surfaceHolder, alpha2, 4, paint);
                if (cards2 != null) {
                    drawCardRow(panelBounds, cards2, cardback, surfaceHolder, alpha2, 4, paint);
                }
            }

            resources.getAssetBitmap("poke_r.png", context);
        }

        sleepMillis(300);
    }

    /**
     * Reveals the hole cards after bidding. The pot and button areas are cleared, unknown avatars
     * and card backs are drawn over steps 1 to 4, the face bitmaps are built once, and steps 3
     * down to 0 then show the faces with the seat avatars, step 0 drawing them unfaded.
     */
    public void drawRoundStart(SurfaceHolder surfaceHolder) {
        synchronized (surfaceHolder) {
            clearSlot(GameActivity.renderer.getLeftPotPanel().getPotCards(), paint, surfaceHolder);
            clearSlot(GameActivity.renderer.getRightPotPanel().getPotCards(), paint, surfaceHolder);
            clearSlot(GameActivity.renderer.getBetPanel().getItemList(), paint, surfaceHolder);
            List cards2 = GameActivity.renderer.getTablePanel().getItems();
            Bounds panelBounds = ScreenLayout.toBounds(cards2);

            Bitmap cardback = resources.getAssetBitmap("card_back_s.png", context);
            Bitmap frame = resources.getAssetBitmap("wooden_frame.png", context);
            for (int alpha2 = 1; alpha2 <= 4; alpha2++) {
                int turnCounter = alpha2;
                Bitmap unknown = resources.getAssetBitmap("plogo_unknown.png", context);
                drawCardBitmaps(frame, unknown, GameActivity.renderer.getLeftPotPanel().getChipSlot(), surfaceHolder, turnCounter, 4, paint);
                drawCardBitmaps(frame, unknown, GameActivity.renderer.getBetPanel().getHeaderSlot(), surfaceHolder, turnCounter, 4, paint);
                drawCardBitmaps(frame, unknown, GameActivity.renderer.getRightPotPanel().getChipSlot(), surfaceHolder, turnCounter, 4, paint);
                if (cards2 != null) {
                    drawCardRow(panelBounds, cards2, cardback, surfaceHolder, turnCounter, 4, paint);
                }
            }

            resources.getAssetBitmap("poke_r.png", context);
            List backgrounds = new ArrayList();
            for (int k = 0; k < CardDeck.holeCards.size(); k++) {
                Bitmap cardImage = CardDrawer.buildCardBitmap((SuitCount) CardDeck.holeCards.get(k), resources, context);
                backgrounds.add(cardImage);
            }
            for (int alpha2 = 3; alpha2 >= 0; alpha2--) {
                int turnCounter = alpha2;
                if (cards2 != null) {
                    if (turnCounter != 0) {
                        drawCardRowWithBitmaps(panelBounds, cards2, backgrounds, surfaceHolder, turnCounter, 4, paint);
                    } else {
                        drawSelectedRowBitmaps(panelBounds, cards2, CardDeck.holeCards, backgrounds, paint, surfaceHolder);
                    }
                }
                Bitmap photograph = resources.getAssetBitmap(SeatManager.seats[0].getAvatar(), context);
                drawCardBitmaps(frame, photograph, GameActivity.renderer.getLeftPotPanel().getChipSlot(), surfaceHolder, turnCounter, 4, paint);
                photograph = resources.getAssetBitmap(SeatManager.seats[1].getAvatar(), context);
                drawCardBitmaps(frame, photograph, GameActivity.renderer.getBetPanel().getHeaderSlot(), surfaceHolder, turnCounter, 4, paint);
                photograph = resources.getAssetBitmap(SeatManager.seats[2].getAvatar(), context);
                drawCardBitmaps(frame, photograph, GameActivity.renderer.getRightPotPanel().getChipSlot(), surfaceHolder, turnCounter, 4, paint);
            }
        }

        sleepMillis(300);
        // After a full repaint play begins in phase 5: if seat 1 leads, its hand is drawn with a
        // three-button bar and input enabled, and a seat 0 or 2 lead goes to dealTurn.
        drawFrame(surfaceHolder);
        GameLogic.phase = 5;
        int playerType = GameLogic.turn;
        if (playerType == 1) {
            sleepMillis(300);
            synchronized (surfaceHolder) {
                CardListPanel cards2 = GameActivity.renderer.getBetPanel().getRightCardList();
                drawHandFlat(SeatManager.seats[1].getRecords(), CardDeck.holeCards, cards2, paint, surfaceHolder, 4, ScreenLayout.labelHeight);
                GameActivity.renderer.getBetPanel().setItemList(ScreenLayout.buildButtons(3));
                drawButtonBar(GameActivity.renderer.getBetPanel().getItemList(), surfaceHolder, null, null, null, true, paint);
                inputEnabled = true;
            }
        } else {
            SeatPlayer[] dataArray = SeatManager.seats;

            if (dataArray != null) {
                if (playerType == 0 || playerType == 2) {
                    dealTurn(dataArray, playerType);
                }
            }
        }
    }

    /**
     * Consumes every event. Nothing responds while inputEnabled is false, not even the exit and
     * settings panels, and GameActivity.renderer must be set before the first touch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent eventObject) {
        int mx = (int) eventObject.getX();
        int my = (int) eventObject.getY();

        BetPanel headerPanel = GameActivity.renderer.getBetPanel();
        DefaultItemListPanel buttonBar = headerPanel.getItemList();
        CardListPanel pnlCards = headerPanel.getRightCardList();

        SeatPlayer playerData = null;
        if (GameActivity.gameEngine != null) {
            SeatPlayer[] dataArray = SeatManager.seats;
            if (dataArray != null) {
                playerData = dataArray[1];
            }
        }

        // On release, a non-empty touchedIndexes posts state 14 to end the selection gesture
        // before the buttons are checked.
        if (eventObject.getAction() == MotionEvent.ACTION_UP && inputEnabled) {
            if (headerPanel != null) {
                if (touchedIndexes != null && touchedIndexes.size() != 0) {
                    GameActivity.gameEngine.postState(14);
                }

                if (ScreenLayout.hitTest(mx, my, buttonBar)) {
                    int key = ScreenLayout.findButtonIndex(mx, my, buttonBar);

                    int buttonCount = 0;
                    if (buttonBar.getItems() != null) {
                        buttonCount = buttonBar.getItems().size();
                    }

                    // Phase 1 key 1 moves the phase to 2 before startNewGame, so a second tap no
                    // longer matches phase 1.
                    if (GameLogic.phase == 1 && inputEnabled && key == 1) {
                        soundPlayer.playResource(R.raw.special_menu, 1, 0);
                        GameLogic.phase = 2;
                        GameActivity.gameEngine.startNewGame();
                    }

                    // Phase 3 key 1 declines and key 2 calls, and input is disabled before
                    // ClickThrottle is consulted.
                    if (GameLogic.phase == 3) {
                        if (key == 1) {
                            soundPlayer.playResource(R.raw.special_menu, 1, 0);
                            inputEnabled = false;
                            if (!ClickThrottle.isRapidClick()) {
                                GameActivity.gameEngine.callLandlord(false);
                            }
                        } else {
                            if (key == 2) {
                                soundPlayer.playResource(R.raw.special_menu, 1, 0);
                                inputEnabled = false;
                                if (!ClickThrottle.isRapidClick()) {
                                    GameActivity.gameEngine.callLandlord(true);
                                }
                            }
                        }
                    }

                    // Keys are counted from the end of the bar, matching drawButtonBarContent; a
                    // play that playHand rejects leaves input enabled so the player can change the
                    // selection.
                    if (GameLogic.phase == 5 && inputEnabled) {
                        if (key == buttonCount) {
                            soundPlayer.playResource(R.raw.special_menu, 1, 0);
                            boolean played = GameActivity.gameEngine.playHand(GameActivity.gameEngine.cardDisplay);
                            if (played) {
                                inputEnabled = false;
                            }
                        } else {
                            if (key == buttonCount - 1) {
                                soundPlayer.playResource(R.raw.special_menu, 1, 0);
                                soundPlayer.playResource(R.raw.cancel, 1, 0);
                                GameActivity.gameEngine.showHint(GameActivity.gameEngine.cardDisplay);
                            } else {
                                if (key == buttonCount - 2) {
                                    soundPlayer.playResource(R.raw.special_menu, 1, 0);
                                    soundPlayer.playResource(R.raw.cancel, 1, 0);
                                    GameActivity.gameEngine.clearTable(GameActivity.gameEngine.cardDisplay);
                                } else {
                                    // A three-button bar has no beginRound button, so buttonCount
                                    // - 3 is only checked when the bar has four.
                                    if (buttonCount != 3) {
                                        if (key == buttonCount - 3) {
                                            soundPlayer.playResource(R.raw.special_menu, 1, 0);
                                            GameActivity.gameEngine.beginRound(GameActivity.gameEngine.cardDisplay);
                                            inputEnabled = false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }

            if (ScreenLayout.hitTest(mx, my, GameActivity.renderer.getTablePanel().getPrimaryPanel())) {
                showConfirmDialog("确定要退出游戏吗？", "提示");
            }

            if (ScreenLayout.hitTest(mx, my, GameActivity.renderer.getTablePanel().getFooterPanel())) {
                Intent intent = new Intent();
                intent.setClass(context, SetActivity.class);
                hostActivity.startActivity(intent);
            }
        } else {
            // Dragging or pressing over the hand on seat 1's turn, outside bidding, posts event 13
            // with the card index. An index already in touchedIndexes is skipped, so each card
            // changes once per gesture.
            if (eventObject.getAction() == MotionEvent.ACTION_MOVE && inputEnabled) {
                if (headerPanel != null) {
                    if (GameLogic.turn == 1 && GameLogic.phase != 3) {
                        if (ScreenLayout.hitTest(mx, my, pnlCards)) {
                            int _index = ScreenLayout.findCardIndex(mx, my, pnlCards);

                            synchronized (touchedIndexes) {
                                Integer index = Integer.valueOf(_index);
                                if (!touchedIndexes.contains(index) && _index >= 0) {
                                    GameActivity.gameEngine.postEventObject(index, 13);
                                }
                            }
                        }
                    }
                }
            } else {
                if (eventObject.getAction() == MotionEvent.ACTION_DOWN && inputEnabled) {
                    if (headerPanel != null) {
                        if (GameLogic.turn == 1 && GameLogic.phase != 3) {
                            if (ScreenLayout.hitTest(mx, my, pnlCards)) {
                                int _index = ScreenLayout.findCardIndex(mx, my, pnlCards);
                                Integer index = Integer.valueOf(_index);

                                if (!touchedIndexes.contains(index) && _index >= 0) {
                                    GameActivity.gameEngine.postEventObject(index, 13);
                                }
                            }

                        }
                    }
                }
            }
        }

        return true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        System.out.println("surfaceChanged");

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        System.out.println("surfaceCreated");

        redrawPending = true;
        surfaceAlive = true;

        dealFinished = false;
        GameLogic.canAct = true;
        paint = new Paint();

        if (drawThread == null) {
            drawThread = new GameLoopThread(this);
        }

        setGameEventListener(drawThread);

        if (!drawThread.isAlive()) {
            drawThread.start();
        }
    }

    /**
     * Clearing the reference ends the loop at its next pass and makes the next surfaceCreated build
     * and start a new GameLoopThread; the old one hears no more events.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        System.out.println("surfaceDestroyed");
        Logger.logError(logTag, "surfaceDestroyed");
        redrawPending = false;
        surfaceAlive = false;
        if (drawThread != null) {
            EventDispatcher.getInstance().removeListener(drawThread);
            drawThread = null;
        }

    }
}
