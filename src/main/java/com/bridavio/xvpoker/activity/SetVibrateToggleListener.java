/*
 * Toggles vibration: passes the stored flag to settingsData.setVibrate and refreshes the
 * indicator. No audio changes here.
 */
package com.bridavio.xvpoker.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.bridavio.xvpoker.R;

class SetVibrateToggleListener implements View.OnClickListener {
    final SetActivity activity;
    private final SharedPreferences preferences;
    private final ImageView indicator;

    SetVibrateToggleListener(SetActivity activity, SharedPreferences preferences, ImageView indicator) {
        this.activity = activity;
        this.preferences = preferences;
        this.indicator = indicator;
    }

    @Override
    public void onClick(View v) {
        this.activity.soundManager.playResource(R.raw.special_menu, 1, 0);
        // The flag key is "vibrates"; any other spelling would read a different stored value.
        this.activity.settingsData.setVibrate(this.activity.settingsData.readFlag("vibrates"));
        this.activity.showVibrateState(this.preferences, this.indicator);
    }
}
