/*
 * Quits from a confirm dialog. It plays the menu sound, shuts the game down, sets the static
 * GameSurfaceView.dealFinished flag, dismisses the dialog and finishes GameActivity. Apart from
 * the sound, the order matches GameExitListener.
 */
package com.bridavio.xvpoker.activity;

import android.content.DialogInterface;

import com.bridavio.xvpoker.R;
import com.bridavio.xvpoker.view.GameSurfaceView;

class GameQuitConfirmListener implements DialogInterface.OnClickListener {
    final GameActivity activity;

    GameQuitConfirmListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.soundManager.playResource(R.raw.special_menu, 1, 0);
        this.activity.shutdownGame();
        GameSurfaceView.dealFinished = true;
        dialog.dismiss();
        this.activity.finish();
    }
}
