/*
 * Sets up process-wide state when the app starts. onCreate measures the screen and creates the
 * sound manager, the bitmap cache and the shared component registry. It then loads sound settings,
 * login rewards and the player profile into that registry under fixed keys. Most of this state
 * sits in static fields, so other code reaches it through the class. The lobby and game-result
 * handlers are held per instance and are set from outside.
 */
package com.bridavio.xvpoker;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.bridavio.xvpoker.activity.GameResultHandler;
import com.bridavio.xvpoker.activity.LobbyHandler;
import com.bridavio.xvpoker.display.ScreenSize;
import com.bridavio.xvpoker.data.ComponentRegistry;
import com.bridavio.xvpoker.data.LoginRewardManager;
import com.bridavio.xvpoker.data.PlayerProfile;
import com.bridavio.xvpoker.data.SoundSettings;
import com.bridavio.xvpoker.render.BitmapCache;
import com.bridavio.xvpoker.render.SoundManager;
import com.bridavio.xvpoker.render.SoundPlayer;

public class CardApplication extends Application {
    private static BitmapCache bitmapCache;
    private static SoundManager soundManager;
    /**
     * Shared background-music player; it stays null until initMusic first runs, and later calls
     * reuse it.
     */
    public static MediaPlayer musicPlayer;
    private GameResultHandler gameResultHandler;
    private LobbyHandler lobbyHandler;
    /**
     * Registry that onCreate fills under the keys "setData", "loginData" and "playerData"; it is
     * null until initManagers runs.
     */
    public static ComponentRegistry dataManager;

    /**
     * Must run before the load methods, since they store into the registry assigned here.
     */
    private void initManagers(Context app) {
        initSoundManager(app);
        setBitmapCache(new BitmapCache());
        dataManager = ComponentRegistry.getInstance();
    }

    private static void setBitmapCache(BitmapCache cache) {
        bitmapCache = cache;
    }

    private static void initSoundManager(Context app) {
        soundManager = SoundManager.getInstance(app);
    }

    public static BitmapCache getBitmapCache() {
        return bitmapCache;
    }

    public static SoundManager getSoundManager() {
        return soundManager;
    }

    public LobbyHandler getLobbyHandler() {
        return lobbyHandler;
    }

    /**
     * Registers the sound settings and starts music at full or zero volume according to the
     * "music" flag. Effect volume is set to 0 when the "effect" flag is off; when it is on, the
     * volume is left as it is.
     */
    private void loadSettings(Context sender, ComponentRegistry dataManager) {
        SoundSettings setData = SoundSettings.init(sender);
        dataManager.put("setData", setData);
        initMusic(setData.readFlag("music"));
        if (!setData.readFlag("effect")) {
            SoundManager.setVolume(0);
        }
    }

    private void loadPlayerData(Context sender, ComponentRegistry dataManager) {
        PlayerProfile playerData = PlayerProfile.init(sender);
        dataManager.put("playerData", playerData);
    }

    private void loadLoginData(Context sender, ComponentRegistry dataManager) {
        LoginRewardManager loginData = LoginRewardManager.init(sender);
        // Stores into the static registry rather than the parameter; when called from onCreate,
        // both are the same object.
        CardApplication.dataManager.put("loginData", loginData);
        loginData.checkLogin();
    }

    public void setLobbyHandler(LobbyHandler lobbyHandler) {
        this.lobbyHandler = lobbyHandler;
    }

    public void setGameResultHandler(GameResultHandler gameResultHandler) {
        this.gameResultHandler = gameResultHandler;
    }

    /**
     * Creates and starts the player only on the first call. A later call with a different flag
     * does not change the volume.
     */
    public void initMusic(boolean on) {
        if (musicPlayer == null) {
            musicPlayer = MediaPlayer.create(getApplicationContext(), R.raw.musicex_normal);
            musicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // When music is off, the player is still created and started, only at zero volume.
            if (on) musicPlayer.setVolume(1.0F, 1.0F);
            else musicPlayer.setVolume(0.0F, 0.0F);
            SoundPlayer.startPlayer(musicPlayer, true);
        }
    }

    public GameResultHandler getGameResultHandler() {
        return gameResultHandler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ScreenSize.init(getApplicationContext());
        // Order matters: initManagers assigns dataManager, which the three load calls below
        // receive and write into.
        initManagers(getApplicationContext());
        loadSettings(getApplicationContext(), dataManager);
        loadLoginData(getApplicationContext(), dataManager);
        loadPlayerData(getApplicationContext(), dataManager);
    }
}
