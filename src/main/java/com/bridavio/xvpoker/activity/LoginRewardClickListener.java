/*
 * Lobby click handler that ignores rapid repeat taps, plays the menu sound and opens the login
 * reward screen without finishing the lobby.
 */
package com.bridavio.xvpoker.activity;

import android.content.Intent;
import android.view.View;

import com.bridavio.xvpoker.R;
import com.bridavio.xvpoker.render.ClickThrottle;

// 登录领奖
class LoginRewardClickListener implements View.OnClickListener {

	final LobbyActivity activity;

	LoginRewardClickListener(LobbyActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (ClickThrottle.isRapidClick()) {			
			return;
		}
		
		activity.soundManager.playResource(R.raw.special_menu, 1, 0);
		
		Intent lrIntent = new Intent();
		lrIntent.setClass(activity, LoginRewardActivity.class);

		activity.startActivity(lrIntent);
	}
}
