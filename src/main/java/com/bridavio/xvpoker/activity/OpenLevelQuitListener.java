package com.bridavio.xvpoker.activity;

import android.os.Message;
import android.view.View;

import com.bridavio.xvpoker.CardApplication;

/**
 * Sends message 3 to the handler that getGameResultHandler returns, then closes this screen.
 */
class OpenLevelQuitListener implements View.OnClickListener {
    final OpenLevelActivity activity;

    OpenLevelQuitListener(OpenLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The handler is looked up again on every click and kept in resultHandler.
        this.activity.resultHandler = ((CardApplication) this.activity.getApplicationContext()).getGameResultHandler();
        Message msg = this.activity.resultHandler.obtainMessage();
        msg.what = 3;
        this.activity.resultHandler.sendMessage(msg);
        this.activity.finish();
    }
}
