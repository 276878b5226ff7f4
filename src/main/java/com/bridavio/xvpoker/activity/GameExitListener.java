/*
 * Ends the game and closes GameActivity: it shuts the game down, raises the static
 * GameSurfaceView.dealFinished flag, dismisses the dialog if it is still showing, then finishes.
 * Unlike the other quit handlers, it plays no sound.
 */
package com.bridavio.xvpoker.activity;

import android.app.Dialog;
import android.content.DialogInterface;

import com.bridavio.xvpoker.view.GameSurfaceView;

class GameExitListener implements DialogInterface.OnClickListener {
    final GameActivity activity;

    GameExitListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.shutdownGame();
        GameSurfaceView.dealFinished = true;
        if (dialog != null && ((Dialog) dialog).isShowing()) {
            dialog.dismiss();
        }
        this.activity.finish();
    }
}
