/*
 * Routes WheelActivity refresh requests by msg.what: code 1 calls refreshFreeText and code 2 calls
 * refreshCoin. Other codes only reach the base Handler.
 */
package com.bridavio.xvpoker.activity;

import android.os.Handler;
import android.os.Message;

class WheelMessageHandler extends Handler {
    final WheelActivity activity;

    WheelMessageHandler(WheelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.activity.refreshFreeText();
                break;
            case 2:
                this.activity.refreshCoin();
                break;
        }
        super.handleMessage(msg);
    }
}
