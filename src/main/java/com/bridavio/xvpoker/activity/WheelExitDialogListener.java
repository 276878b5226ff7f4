/*
 * Dismisses the dialog, then finishes WheelActivity; the button code is ignored.
 */
package com.bridavio.xvpoker.activity;

import android.content.DialogInterface;

class WheelExitDialogListener implements DialogInterface.OnClickListener {
    final WheelActivity activity;

    WheelExitDialogListener(WheelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        this.activity.finish();
    }
}
