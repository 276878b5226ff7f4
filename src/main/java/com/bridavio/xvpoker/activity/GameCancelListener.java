/*
 * Dialog button handler that plays the menu click sound and only dismisses the dialog; the game
 * keeps running and the button code is ignored.
 */
package com.bridavio.xvpoker.activity;

import android.content.DialogInterface;

import com.bridavio.xvpoker.R;

class GameCancelListener implements DialogInterface.OnClickListener {
    final GameActivity activity;

    GameCancelListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.soundManager.playResource(R.raw.special_menu, 1, 0);
        dialog.dismiss();
    }
}
