/*
 * Toggles background music. It reads the "music" flag before the change, passes it to
 * settingsData.setMusic and refreshes the indicator. It then sets the shared
 * CardApplication.musicPlayer to full or zero volume. Muting only changes the volume; nothing here
 * stops or pauses the player.
 */
package com.bridavio.xvpoker.activity;

import android.content.SharedPreferences;
import android.media.AudioManager;
import android.view.View;
import android.widget.ImageView;

import com.bridavio.xvpoker.CardApplication;
import com.bridavio.xvpoker.R;

class SetMusicToggleListener implements View.OnClickListener {
    final SetActivity activity;
    private final SharedPreferences preferences;
    private final ImageView indicator;

    SetMusicToggleListener(SetActivity activity, SharedPreferences preferences, ImageView indicator) {
        this.activity = activity;
        this.preferences = preferences;
        this.indicator = indicator;
    }

    @Override
    public void onClick(View v) {
        this.activity.soundManager.playResource(R.raw.special_menu, 1, 0);
        // Without settingsData, only the click sound plays.
        if (this.activity.settingsData != null) {
            boolean music = this.activity.settingsData.readFlag("music");
            this.activity.settingsData.setMusic(music);
            this.activity.showMusicState(this.preferences, this.indicator);
            // The stream type is set again on every click, before the volume change.
            CardApplication.musicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // music was off before the click, so it is now switched on
            if (!music) {
                // The two arguments are the left and right channel volumes, both 1.0f here or both
                // 0.0f below.
                CardApplication.musicPlayer.setVolume(1.0f, 1.0f);
            } else {
                CardApplication.musicPlayer.setVolume(0.0f, 0.0f);
            }
        }
    }
}
