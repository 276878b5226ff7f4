/*
 * Lobby click handler that skips rapid repeat taps, plays the menu sound and opens the wheel
 * screen without closing the lobby.
 */
package com.bridavio.xvpoker.activity;

import android.content.Intent;
import android.view.View;

import com.bridavio.xvpoker.R;
import com.bridavio.xvpoker.render.ClickThrottle;

// 大轮盘
class WheelClickListener implements View.OnClickListener {

	final LobbyActivity activity;

	WheelClickListener(LobbyActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (ClickThrottle.isRapidClick()) {			
			return;
		}
		
		activity.soundManager.playResource(R.raw.special_menu, 1, 0);
		
		Intent wIntent = new Intent();
		wIntent.setClass(activity, WheelActivity.class);
		
		activity.startActivity(wIntent);
	}
}
