/*
 * Base activity for the game's screens. onCreate takes the shared bitmap cache and sound manager
 * from CardApplication, removes the title bar and loads sound settings from ComponentRegistry. It
 * also offers helpers that decode a drawable resource or an asset and set it as a view's
 * background, and restarts the welcome music on resume when the shared player is idle. Subclasses
 * call super.onCreate before setContentView, which meets the window-feature ordering rule.
 */
package com.bridavio.xvpoker.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import com.bridavio.xvpoker.CardApplication;
import com.bridavio.xvpoker.R;
import com.bridavio.xvpoker.data.ComponentRegistry;
import com.bridavio.xvpoker.data.SoundSettings;
import com.bridavio.xvpoker.render.AssetsUtil;
import com.bridavio.xvpoker.render.BitmapCache;
import com.bridavio.xvpoker.render.SoundManager;
import com.bridavio.xvpoker.render.SoundPlayer;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BaseActivity extends Activity
{
  /**
   * Sound settings read from the registry under "setData", or created by SoundSettings.init when
   * that entry is absent.
   */
  public SoundSettings settings;
  /**
   * Becomes true once finish() is called and is never reset here.
   */
  public boolean finished;
  public SoundManager soundManager;
  public ComponentRegistry dataStore;
  /**
   * Set in onCreate; loadBackground needs it, so it must not be called before onCreate.
   */
  private BitmapCache bitmapLoader;

  /**
   * Falls back to SoundSettings.init only when the registry has no "setData" entry, so an existing
   * instance is reused.
   */
  private void loadSettings()
  {
    this.dataStore = ComponentRegistry.getInstance();
    this.settings = ((SoundSettings)this.dataStore.get("setData"));
    if (this.settings == null)
      this.settings = SoundSettings.init(this);
  }

  /**
   * Must run before setContentView, since requestWindowFeature throws once content is set.
   */
  public void setupWindow()
  {
    getWindow().setFormat(PixelFormat.RGBA_8888);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
  }

  /**
   * Decodes through the shared cache at ARGB_8888 instead of opening a new stream as setBackground
   * does.
   */
  public void loadBackground(Context context, View view, int resourceId) {
    Bitmap bitmap = this.bitmapLoader.getResourceBitmapWithConfig(resourceId, context, Bitmap.Config.ARGB_8888);
    view.setBackgroundDrawable(new BitmapDrawable(getResources(),bitmap));
  }

  /**
   * The caller picks the bitmap config; for example, WheelActivity uses ARGB_8888 for its large
   * backdrop and ARGB_4444 for smaller images.
   */
  public void setBackground(Context context, View view, int resourceId, Bitmap.Config inPreferredConfig) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    InputStream stream = getResources().openRawResource(resourceId);
    options.inInputShareable = true;
    options.inPurgeable = true;
    options.inPreferredConfig = inPreferredConfig;
    Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
    try {
      // A failed close is only printed, and the decoded bitmap is still applied.
      stream.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
    view.setBackgroundDrawable(new BitmapDrawable(getResources(),bitmap));
  }

  public void setBackgroundAsset(Context context, View view, String assetName) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    BufferedInputStream stream = AssetsUtil.openAsset(context, assetName);
    options.inInputShareable = true;
    options.inPurgeable = true;
    options.inPreferredConfig = Bitmap.Config.ARGB_4444;
    Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
    // openAsset gives null for a missing asset; decodeStream then gives null too.
    if (stream != null) {
      try {
        stream.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    view.setBackgroundDrawable(new BitmapDrawable(getResources(),bitmap));
  }

  // Starts the welcome music when the player is idle; the flag is handed on to the player.
  public void playMusic(boolean enabled, int soundId) {
    if (CardApplication.musicPlayer != null && !CardApplication.musicPlayer.isPlaying()) {
      SoundPlayer.playRawSound(CardApplication.musicPlayer, this, R.raw.musicex_welcome, enabled);
    }
  }

  /**
   * Sets the flag before super.finish(), so it is already true while finishing runs.
   */
  @Override
  public void finish()
  {
    this.finished = true;
    super.finish();
  }

  /**
   * setupWindow runs here, after super.onCreate, so it comes before any subclass calls
   * setContentView.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    bitmapLoader = CardApplication.getBitmapCache();
    setupWindow();
    loadSettings();
    soundManager = CardApplication.getSoundManager();
  }

  /**
   * Returning false means no options menu is shown on any screen built on this class.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return false;
  }

  @Override
  public void onResume() {
    // settings is null only if loadSettings failed to produce one, and then no music is started.
    if (this.settings != null) {
      playMusic(this.settings.musicOn, R.raw.musicex_welcome);
    }
    super.onResume();
  }
}
