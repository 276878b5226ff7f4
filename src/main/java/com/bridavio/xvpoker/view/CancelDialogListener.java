/*
 * Plays the menu click through the game view's sound player, then dismisses the dialog and leaves
 * the game as it was.
 */
package com.bridavio.xvpoker.view;

import android.content.DialogInterface;

import com.bridavio.xvpoker.R;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final GameSurfaceView gameView;

	CancelDialogListener(GameSurfaceView gsv) {
		gameView = gsv;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		this.gameView.soundPlayer.playResource(R.raw.special_menu, 1, 0);
		dialog.dismiss();
	}
}
