/*
 * Steps the dialog background through three light drawables, one step per message, by incrementing
 * the activity's counter before choosing.
 */
package com.bridavio.xvpoker.activity;

import android.os.Handler;
import android.os.Message;

import com.bridavio.xvpoker.R;

class WheelDialogLightHandler extends Handler {
    final WheelDialogActivity activity;

    WheelDialogLightHandler(WheelDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int imageResource = 0;
        this.activity.counter++;
        // If counter starts at 0, successive messages show light2, light3, light1, then repeat.
        if (this.activity.counter % 3 == 0) {
            imageResource = R.drawable.light1;
        } else if (this.activity.counter % 3 == 1) {
            imageResource = R.drawable.light2;
        } else if (this.activity.counter % 3 == 2) {
            imageResource = R.drawable.light3;
        }
        this.activity.loadBackground(this.activity, this.activity.baseLayout, imageResource);
    }
}
