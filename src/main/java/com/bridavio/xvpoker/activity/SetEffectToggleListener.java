/*
 * Toggles sound effects from the settings screen. It reads the stored "effect" flag, passes it to
 * settingsData.setEffect and refreshes the indicator. It then sets the SoundManager volume. The
 * click sound plays before the toggle, so it is heard even when effects are being turned off.
 */
package com.bridavio.xvpoker.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.bridavio.xvpoker.R;
import com.bridavio.xvpoker.render.SoundManager;

class SetEffectToggleListener implements View.OnClickListener {
    final SetActivity activity;
    private final SharedPreferences preferences;
    private final ImageView indicator;

    SetEffectToggleListener(SetActivity activity, SharedPreferences preferences, ImageView indicator) {
        this.activity = activity;
        this.preferences = preferences;
        this.indicator = indicator;
    }

    @Override
    public void onClick(View v) {
        this.activity.soundManager.playResource(R.raw.special_menu, 1, 0);
        // Without settingsData, only the click sound plays.
        if (this.activity.settingsData != null) {
            boolean effect = this.activity.settingsData.readFlag("effect");
            this.activity.settingsData.setEffect(effect);
            this.activity.showEffectState(this.preferences, this.indicator);
            // effects were off before the click, so they are now switched on
            if (!effect) {
                // Restores the volume that SoundManager.readVolume returns for this activity
                // rather than a fixed level; turning effects off sets 0.
                SoundManager.setVolume(SoundManager.readVolume(this.activity));
            } else {
                SoundManager.setVolume(0);
            }
        }
    }
}
