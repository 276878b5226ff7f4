/*
 * Advances to the level after OpenLevelActivity.level, stores it in lobbyData, sends level event
 * 15 and closes the screen.
 */
package com.bridavio.xvpoker.activity;

import android.view.View;

class OpenLevelNextListener implements View.OnClickListener {
    final OpenLevelActivity activity;

    OpenLevelNextListener(OpenLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int level = this.activity.level + 1;
        // Floor of 1: level 3 gives 4, while level -1 gives 0, which is raised to 1.
        if (level <= 0) {
            level = 1;
        }
        this.activity.lobbyData.level = level;
        OpenLevelActivity.sendLevelEvent(15);
        this.activity.finish();
    }
}
