/*
 * Dialog button handler with two outcomes, chosen at construction. With quitOnConfirm set, it ends
 * the game and closes GameActivity. Otherwise it moves lobbyData to the next level and asks for
 * that level through OpenLevelActivity.sendLevelEvent.
 */
package com.bridavio.xvpoker.activity;

import android.app.Dialog;
import android.content.DialogInterface;

import com.bridavio.xvpoker.R;
import com.bridavio.xvpoker.view.GameSurfaceView;

class GameConfirmListener implements DialogInterface.OnClickListener {
    final GameActivity activity;
    private final boolean quitOnConfirm;

    GameConfirmListener(GameActivity activity, boolean quitOnConfirm) {
        this.activity = activity;
        this.quitOnConfirm = quitOnConfirm;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.soundManager.playResource(R.raw.special_menu, 1, 0);
        if (this.quitOnConfirm) {
            this.activity.shutdownGame();
            // shutdownGame runs before dealFinished is raised and finish() is called, the same
            // order used by GameExitListener and GameQuitConfirmListener.
            GameSurfaceView.dealFinished = true;
            if (dialog != null && ((Dialog) dialog).isShowing()) {
                dialog.dismiss();
            }
            this.activity.finish();
            return;
        }
        // For example, level 2 becomes 3 before event 15 is sent, so the event sees the new level.
        this.activity.lobbyData.level = this.activity.lobbyData.level + 1;
        OpenLevelActivity.sendLevelEvent(15);
        dialog.dismiss();
    }
}
