/*
 * Drives the lobby through a Phone after saving LevelProgress and PlayerProfile values. It checks
 * which images show where, which screen each tab, portrait and menu button starts, the portrait
 * picker and whether its choice persists, and how handler messages sent from another thread update
 * the title, coins and unlocked levels. Images are compared pixel for pixel against drawables or
 * assets. ClickThrottle's last click time is zeroed so that clicks in quick succession go through.
 * After each test the saved level is back at 1, allPass is off and no photo is stored.
 */
package com.bridavio.xvpoker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridavio.xvpoker.CardApplication;
import com.bridavio.xvpoker.Phone;
import com.bridavio.xvpoker.R;
import com.bridavio.xvpoker.data.LevelProgress;
import com.bridavio.xvpoker.data.PlayerProfile;
import com.bridavio.xvpoker.render.ClickThrottle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The lobby: what it shows at each saved level, its tabs, quick start, portrait picker, menu
 * buttons and handler. Screens that belong to other issues (LevelActivity, LoginReward, Wheel,
 * Help) are only seen being started, not opened.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LobbyTest {
    /**
     * These are the tab drawable names in order; a locked tab shows the same name with _gray
     * appended.
     */
    private static final String[] TABS = {"yongdou", "bipai", "jinbang", "huashan"};
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        // The throttle field is static, so it is zeroed before each test to keep a click from an
        // earlier test from swallowing this test's first tap.
        letClicksThrough();
        phone = new Phone();
    }

    @After
    public void tearDown() {
        phone.closeAll();
        // Shared saved state is restored so that later tests start from level 1 with no allPass
        // and no stored photo.
        progress(1, false);
        PlayerProfile.init(phone.app).getPrefs().edit().remove(PlayerProfile.PHOTO).commit();
    }

    @Test
    public void showsItsPartsAndPlayerFromTheSavedData() throws Exception {
        LobbyActivity lobby = lobby(1, false);
        PlayerProfile player = PlayerProfile.init(phone.app);
        // showsAt checks every view under the point, the root included, so the background image
        // can match.
        assertTrue(showsAt(lobby, 480, 50, "loddybg"));
        String[][] parts = {{"480", "435", "quickstart_button"}, {"420", "620", "muwen_bg"},
                {"80", "620", "update_photo"}, {"170", "580", "peole"}, {"170", "615", "jinbi"},
                {"525", "560", "button_login_award"}, {"650", "560", "button_paihang"},
                {"773", "560", "button_activity"}, {"897", "560", "button_setup"}};
        for (String[] part : parts) {
            assertTrue(part[2], showsAt(lobby, Integer.parseInt(part[0]), Integer.parseInt(part[1]), part[2]));
        }
        assertTrue(shows(lobby.avatarView, player.getPhoto()));
        // Name and coins texts carry one leading space before the saved title and coin count.
        assertEquals(" " + player.getTitle(), lobby.nameText.getText().toString());
        assertEquals(" " + player.readCoins(), lobby.coinsText.getText().toString());
        // The portrait picker starts hidden.
        assertEquals(View.GONE, lobby.bottomPanel.getVisibility());
    }

    /** Tabs and portraits: open (coloured) up to the saved level; the picker's gate; the tabs' gate. */
    @Test
    public void tabsAndPortraitsOpenUpToTheSavedLevel() throws Exception {
        // Each pair is {saved level, allPass}: levels 1 to 4 without allPass, then level 4 with
        // it.
        int[][] states = {{1, 0}, {2, 0}, {3, 0}, {4, 0}, {4, 1}};
        for (int[] state : states) {
            int level = state[0];
            boolean allPass = state[1] == 1;
            String at = "level " + level + (allPass ? " all pass" : "");
            LobbyActivity lobby = lobby(level, allPass);
            View[] tabs = {lobby.tabYongdou, lobby.tabBipai, lobby.tabJinbang, lobby.tabHuashan};
            View[] slots = {lobby.landlordSlot, lobby.opponentSlot1, lobby.opponentSlot2, lobby.opponentSlot3,
                    lobby.opponentSlot4};
            for (int tab = 1; tab <= 4; tab++) {
                boolean open = tab <= level;
                // Tab 1 is always coloured, and later tabs only up to the saved level; at level 2,
                // for example, tab 2 shows bipai and tab 3 shows jinbang_gray.
                assertTrue(at + " tab " + tab, shows(tabs[tab - 1], TABS[tab - 1] + (open || tab == 1 ? "" : "_gray")));
                // Every tab starts a screen: an open tab starts LevelActivity with its own number
                // as the level extra, and a locked tab starts RejectActivity.
                Intent started = press(tabs[tab - 1]);
                assertEquals(at + " tab " + tab, (open ? LevelActivity.class : RejectActivity.class).getName(),
                        started.getComponent().getClassName());
                if (open) {
                    assertEquals(tab, started.getIntExtra("level", 0));
                }
            }
            for (int tag = 0; tag <= 4; tag++) {
                // Tag 0 is the landlord drawable; tags 1 to 4 are the assets touxiang6, 12, 18 and
                // 24, numbered 6 × tag.
                String portrait = tag == 0 ? "ldizhu_color" : "touxiang" + 6 * tag + ".png";
                // Tags 1 to 3 are coloured once the level is past them (tag 2 from level 3 on),
                // and tag 4 only at level 4 with allPass; otherwise the slot shows bossN_gray.png.
                boolean coloured = tag == 0 || (tag < 4 ? tag < level : level == 4 && allPass);
                assertTrue(at + " portrait " + tag, shows(slots[tag], coloured ? portrait : "boss" + tag + "_gray.png"));
                // At level 4 without allPass nothing is pickable, not even tag 0. Below level 4
                // only tags under the level are pickable, so at level 1 only the landlord is.
                boolean pickable = level == 4 ? allPass : tag < level;
                Intent started = press(slots[tag]);
                if (pickable) {
                    assertNull(at + " portrait " + tag, started);
                    // Picking the landlord stores the asset ldizhu.png, not the ldizhu_color
                    // drawable shown in the slot.
                    String photo = tag == 0 ? "ldizhu.png" : portrait;
                    assertEquals(photo, PlayerProfile.init(phone.app).getPhoto());
                    assertTrue(shows(lobby.avatarView, photo));
                } else {
                    assertEquals(at + " portrait " + tag, PhotoRejectActivity.class.getName(),
                            started.getComponent().getClassName());
                    assertEquals(tag, started.getIntExtra("level", 0));
                }
            }
            // A fresh Phone per state makes the next lobby read the newly saved progress.
            phone.closeAll();
            phone = new Phone();
        }
    }

    @Test
    public void lockedTabShowsTheBoardWhoseCloseReturnsToTheLobby() throws Exception {
        LobbyActivity lobby = lobby(1, false);
        // At level 1 the tab under this point is locked, so RejectActivity is expected on top.
        phone.tap(360, 250);
        RejectActivity reject = (RejectActivity) phone.top();
        assertTrue(showsAt(reject, 480, 320, "jiesuokuang"));
        // Tapping the board's close point brings back the same lobby instance, not a new one.
        phone.tap(770, 190);
        assertSame(lobby, phone.top());
    }

    @Test
    public void quickStartOpensTheTableAtTheSavedLevel() throws Exception {
        LobbyActivity lobby = lobby(2, false);
        // The stale 3 is planted so quick start must reset lobbyData.level to the saved 2.
        lobby.lobbyData.level = 3;
        phone.tap(480, 435);
        assertEquals(GameActivity.class, phone.top().getClass());
        assertEquals(2, lobby.lobbyData.level);
    }

    @Test
    public void photoOpensThePickerWhosePortraitStaysAfterARestartAndLockedOneShowsItsLevel() throws Exception {
        LobbyActivity lobby = lobby(3, false);
        // Each tap on the photo toggles the picker: shown, hidden, then shown again.
        for (int visibility : new int[] {View.VISIBLE, View.GONE, View.VISIBLE}) {
            phone.tap(80, 540);
            assertEquals(visibility, lobby.bottomPanel.getVisibility());
        }
        // This point is expected to hold portrait 2 (touxiang12.png), which is open at level 3,
        // and choosing it hides the picker.
        phone.tap(244, 497);
        assertEquals(View.GONE, lobby.bottomPanel.getVisibility());
        assertTrue(shows(lobby.avatarView, "touxiang12.png"));
        phone.closeAll();
        // Reopening in a new Phone shows that the choice was saved, not just kept in the view.
        phone = new Phone();
        lobby = lobby(3, false);
        assertTrue(shows(lobby.avatarView, "touxiang12.png"));

        phone.tap(80, 540);
        // Portrait 3 is locked at level 3 because 3 is not under 3, so PhotoRejectActivity opens
        // with checkpoint_03 as its base layout's third child.
        phone.tap(334, 497);
        PhotoRejectActivity reject = (PhotoRejectActivity) phone.top();
        assertTrue(showsAt(reject, 480, 320, "photo_reject"));
        assertTrue(shows(reject.baseLayout.getChildAt(2), "checkpoint_03"));
        phone.tap(770, 190);
        assertSame(lobby, phone.top());
    }

    @Test
    public void menuButtonsOpenTheirScreensAndRankShowsItsNotice() throws Exception {
        LobbyActivity lobby = lobby(1, false);
        phone.tap(650, 560);
        // The rank button opens a dialog with fixed texts rather than a new screen, and its
        // positive button closes it again.
        Dialog dialog = phone.dialog();
        assertEquals("排行榜", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("暂未开放", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        phone.click("positiveButton");
        assertNull(phone.dialog());
        assertSame(lobby, phone.top());
        Object[][] buttons = {{525, LoginRewardActivity.class}, {773, WheelActivity.class}, {897, HelpActivity.class}};
        for (Object[] button : buttons) {
            // at() lists the topmost view under the point first, and that view is taken as the
            // button.
            Intent started = press(at(lobby, (Integer) button[0], 560).get(0));
            assertEquals(((Class<?>) button[1]).getName(), started.getComponent().getClassName());
        }
    }

    /** Messages as the game thread sends them: 1 the title, 2 the coins, 3 the newly opened level. */
    @Test
    public void handlerMessagesUpdateTheLobby() throws Exception {
        LobbyActivity lobby = lobby(1, false);
        LobbyHandler handler = ((CardApplication) phone.app).getLobbyHandler();
        send(handler, 1, "designation", "长工");
        assertEquals(" 长工", lobby.nameText.getText().toString());
        send(handler, 2, "coin", 4321);
        assertEquals(" 4321", lobby.coinsText.getText().toString());

        View[] slots = {lobby.opponentSlot1, lobby.opponentSlot2, lobby.opponentSlot3, lobby.opponentSlot4};
        View[] tabs = {lobby.tabYongdou, lobby.tabBipai, lobby.tabJinbang, lobby.tabHuashan};
        // For levels 2 to 5, tab k is coloured once k ≤ level. Portraits 1 to 3 are coloured once
        // k < level, and portrait 4 only at level 5.
        for (int level = 2; level <= 5; level++) {
            send(handler, 3, "level", level);
            for (int k = 2; k <= 4; k++) {
                assertTrue(level + " tab " + k, shows(tabs[k - 1], TABS[k - 1] + (k <= level ? "" : "_gray")));
            }
            for (int k = 1; k <= 4; k++) {
                boolean open = k < 4 ? k < level : level == 5;
                assertTrue(level + " portrait " + k, shows(slots[k - 1], open ? "touxiang" + 6 * k + ".png" : "boss" + k + "_gray.png"));
            }
        }
        assertEquals(5, lobby.levelReached);
    }

    /**
     * Progress is saved first, then the lobby opens and settles for 100 ms so its views reflect
     * that state.
     */
    private LobbyActivity lobby(int level, boolean allPass) throws Exception {
        progress(level, allPass);
        phone.open(new Intent(phone.app, LobbyActivity.class));
        phone.settle(100);
        return (LobbyActivity) phone.top();
    }

    private void progress(int level, boolean allPass) {
        LevelProgress progress = LevelProgress.init(phone.app);
        progress.setLevel(level);
        // Both the stored value and the in-memory field are set; commit writes ALL_PASS
        // synchronously before the lobby opens.
        progress.level = level;
        progress.getPrefs().edit().putBoolean(LevelProgress.ALL_PASS, allPass).commit();
    }

    /**
     * Clicks the view as a tap would, as if ClickThrottle's 800 ms (of real time) had passed, and
     * returns what it started.
     */
    private Intent press(View view) throws Exception {
        // Zeroing before every press lets clicks come faster than the throttle window allows.
        letClicksThrough();
        view.performClick();
        return shadowOf(phone.app).getNextStartedActivity();
    }

    private static void letClicksThrough() throws Exception {
        Field last = ClickThrottle.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    private static void send(LobbyHandler handler, int what, String key, Object value) throws Exception {
        // The message is built and sent from another thread as the game would; join waits for the
        // send, and idling the main looper then delivers it before the assertions run.
        Thread game = new Thread(() -> {
            Message message = handler.obtainMessage();
            message.what = what;
            Bundle data = new Bundle();
            if (value instanceof String) {
                data.putString(key, (String) value);
            } else {
                data.putInt(key, (Integer) value);
            }
            message.setData(data);
            handler.sendMessage(message);
        });
        game.start();
        game.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The views of the screen at (x, y), topmost first, then the screen's root. */
    private static List<View> at(Activity activity, int x, int y) {
        // The content view's first child is taken as the root. Only its direct children are
        // searched, last first, since later children draw on top.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        List<View> views = new ArrayList<>();
        for (int i = root.getChildCount() - 1; i >= 0; i--) {
            View v = root.getChildAt(i);
            // getX and getY include translation, and the right and bottom edges are exclusive.
            if (v.getVisibility() == View.VISIBLE && x >= v.getX() && x < v.getX() + v.getWidth()
                    && y >= v.getY() && y < v.getY() + v.getHeight()) {
                views.add(v);
            }
        }
        // The root is added last so that its own background, such as loddybg, can also match.
        views.add(root);
        return views;
    }

    /** Whether one of the screen's views at (x, y) shows the image. */
    private boolean showsAt(Activity activity, int x, int y, String image) throws Exception {
        for (View view : at(activity, x, y)) {
            if (shows(view, image)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the view shows the drawable or the asset (name.png) image. */
    private boolean shows(View view, String image) throws Exception {
        // Names ending in .png are read from assets; others are looked up as drawables by name.
        InputStream in = image.endsWith(".png") ? phone.app.getAssets().open(image)
                : phone.app.getResources().openRawResource(phone.app.getResources()
                        .getIdentifier(image, "drawable", phone.app.getPackageName()));
        Bitmap expected = BitmapFactory.decodeStream(in);
        // A view whose background is not a BitmapDrawable never matches.
        if (!(view.getBackground() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap shown = ((BitmapDrawable) view.getBackground()).getBitmap();
        // Both bitmaps are copied to ARGB_8888 so that sameAs compares pixels across configs;
        // sameAs also needs equal sizes, so a scaled background does not match.
        return shown.copy(Bitmap.Config.ARGB_8888, false).sameAs(expected.copy(Bitmap.Config.ARGB_8888, false));
    }
}
