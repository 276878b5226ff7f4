/*
 * Click listener that closes the level screen by finishing the activity passed to its constructor.
 */
package com.bridavio.xvpoker.activity;

import android.view.View;

class LevelCloseListener implements View.OnClickListener {

	final LevelActivity activity;

	LevelCloseListener(LevelActivity levelActivity) {
		this.activity = levelActivity;
	}

	public void onClick(View v) {
		activity.finish();
	}

}
