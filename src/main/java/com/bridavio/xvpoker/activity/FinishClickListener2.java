package com.bridavio.xvpoker.activity;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {

	final LevelActivity activity;

	FinishClickListener2(LevelActivity levelActivity) {
		this.activity = levelActivity;
	}

	/**
	 * Closes the level screen without starting a game.
	 */
	public void onClick(View v) {
		activity.finish();
	}

}
