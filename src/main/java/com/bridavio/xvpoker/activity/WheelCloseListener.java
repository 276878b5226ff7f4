/*
 * Click handler that only calls finish() on WheelActivity.
 */
package com.bridavio.xvpoker.activity;

import android.view.View;

class WheelCloseListener implements View.OnClickListener {
    final WheelActivity activity;

    WheelCloseListener(WheelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
