/*
 * Lobby click handler that, unless the tap is throttled as rapid, plays the menu sound and shows a
 * message that the ranking board is not open yet.
 */
package com.bridavio.xvpoker.activity;

import android.view.View;

import com.bridavio.xvpoker.R;
import com.bridavio.xvpoker.render.ClickThrottle;

class RankClickListener implements View.OnClickListener {

	final LobbyActivity activity;

	RankClickListener(LobbyActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (ClickThrottle.isRapidClick()) {			
			return;
		}
		activity.soundManager.playResource(R.raw.special_menu, 1, 0);
		activity.showMessage("暂未开放", "排行榜");
	}
}
