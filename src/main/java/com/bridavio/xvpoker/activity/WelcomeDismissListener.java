/*
 * Dialog button handler that plays the menu click sound and dismisses the dialog; WelcomeActivity
 * stays open and the button code is ignored.
 */
package com.bridavio.xvpoker.activity;

import android.content.DialogInterface;

import com.bridavio.xvpoker.R;

class WelcomeDismissListener implements DialogInterface.OnClickListener {
    final WelcomeActivity activity;

    WelcomeDismissListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        this.activity.soundManager.playResource(R.raw.special_menu, 1, 0);
        dialog.dismiss();
    }
}
