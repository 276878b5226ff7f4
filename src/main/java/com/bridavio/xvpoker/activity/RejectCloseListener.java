/*
 * Click handler that only calls finish() on RejectActivity.
 */
package com.bridavio.xvpoker.activity;

import android.view.View;

class RejectCloseListener implements View.OnClickListener {
    final RejectActivity activity;

    RejectCloseListener(RejectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
