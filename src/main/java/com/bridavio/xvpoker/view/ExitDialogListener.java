/*
 * On confirm, plays the menu click, clears the board through GameLogic, loads the default avatar
 * with the view's context and finishes the host activity.
 */
package com.bridavio.xvpoker.view;

import android.content.DialogInterface;

import com.bridavio.xvpoker.R;
import com.bridavio.xvpoker.hand.GameLogic;

class ExitDialogListener implements DialogInterface.OnClickListener {
	final GameSurfaceView gameView;

	ExitDialogListener(GameSurfaceView gsv) {
		gameView = gsv;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		this.gameView.soundPlayer.playResource(R.raw.special_menu, 1, 0);
		GameLogic.clearBoard();
		GameLogic.loadDefaultAvatar(gameView.context);
		this.gameView.hostActivity.finish();
	}
}
