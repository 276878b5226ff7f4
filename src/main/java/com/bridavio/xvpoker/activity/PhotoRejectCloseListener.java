/*
 * Click handler that only calls finish() on PhotoRejectActivity.
 */
package com.bridavio.xvpoker.activity;

import android.view.View;

class PhotoRejectCloseListener implements View.OnClickListener {
    final PhotoRejectActivity activity;

    PhotoRejectCloseListener(PhotoRejectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
