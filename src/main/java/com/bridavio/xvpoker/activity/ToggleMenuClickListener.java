/*
 * Shows or hides the lobby's bottom panel on each click, playing the menu sound.
 */
package com.bridavio.xvpoker.activity;

import android.view.View;

import com.bridavio.xvpoker.R;

class ToggleMenuClickListener implements View.OnClickListener {

	final LobbyActivity activity;

	ToggleMenuClickListener(LobbyActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Without a panel nothing happens, not even the sound. Unlike the other lobby buttons,
		// this one has no rapid-tap check.
		if (activity.bottomPanel == null) {
			return;
		}

		activity.soundManager.playResource(R.raw.special_menu, 1, 0);
		
		if (activity.bottomPanel.getVisibility() == View.VISIBLE) {
			// Currently shown, hide it
			activity.bottomPanel.setVisibility(View.GONE);
		} else {
			activity.bottomPanel.setVisibility(View.VISIBLE);
		}

	}
}
