/*
 * Replays without advancing: plays the menu sound, sends level event 15 and dismisses the dialog.
 * Unlike GameConfirmListener, it leaves lobbyData.level unchanged.
 */
package com.bridavio.xvpoker.activity;

import android.content.DialogInterface;

import com.bridavio.xvpoker.R;

class GameRetryListener implements DialogInterface.OnClickListener {
    final GameActivity activity;

    GameRetryListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.soundManager.playResource(R.raw.special_menu, 1, 0);
        OpenLevelActivity.sendLevelEvent(15);
        dialog.dismiss();
    }
}
