/*
 * When the show ends, starts a WheelDialogTimerThread; each call starts a new thread.
 */
package com.bridavio.xvpoker.activity;

import com.bridavio.xvpoker.view.OnShowOverListener;

class WheelDialogStarter implements OnShowOverListener {
    final WheelDialogActivity activity;

    WheelDialogStarter(WheelDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowOver() {
        new WheelDialogTimerThread(this.activity).start();
    }
}
