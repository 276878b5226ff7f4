/*
 * Background thread that sends an empty message to the activity's handler every 100 ms, then
 * finishes the activity.
 */
package com.bridavio.xvpoker.activity;

import android.os.Message;

class WheelDialogTimerThread extends Thread {
    final WheelDialogActivity activity;

    WheelDialogTimerThread(WheelDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.running = true;
        int count = 0;
        while (this.activity.running) {
            Message msg = this.activity.handler.obtainMessage();
            this.activity.handler.sendMessage(msg);
            // i reaches 21 on the 21st message and clears running, so about 21 messages arrive
            // over about 2.1 seconds; clearing running elsewhere also ends the loop.
            int i = count + 1;
            if (i > 20) {
                this.activity.running = false;
            }
            try {
                Thread.sleep(100);
                count = i;
            } catch (InterruptedException e) {
                e.printStackTrace();
                count = i;
            }
        }
        this.activity.finish();
    }
}
