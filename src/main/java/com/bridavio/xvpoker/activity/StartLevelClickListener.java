/*
 * Level screen click handler that, after the rapid-tap check and the menu sound, starts the game
 * screen for the activity's level and closes the level screen.
 */
package com.bridavio.xvpoker.activity;

import android.content.Intent;
import android.view.View;

import com.bridavio.xvpoker.R;
import com.bridavio.xvpoker.render.ClickThrottle;

// 开始关卡玩法
class StartLevelClickListener implements View.OnClickListener {

	final LevelActivity activity;

	StartLevelClickListener(LevelActivity levelActivity) {
		this.activity = levelActivity;
	}

	public void onClick(View v) {
		if (ClickThrottle.isRapidClick()) {			
			return;
		}
		activity.soundManager.playResource(R.raw.special_menu, 1, 0);

		Intent gIntent = new Intent();
		gIntent.setClass(activity, GameActivity.class);
		// The chosen level is copied into the shared lobby data before the game activity is
		// launched.
		activity.lobbyData.level = activity.level;
		System.out.println("levelActivity:"+activity.level);

		activity.startActivity(gIntent);
		activity.finish();
	}
}
