/*
 * Forwards a negative-button click to the builder's current negativeListener, passing the dialog
 * and -2, the value of DialogInterface.BUTTON_NEGATIVE.
 */
package com.bridavio.xvpoker.activity;

import android.view.View;

class DialogNegativeListener implements View.OnClickListener {
    final ConfirmDialogBuilder builder;
    private final CustomDialog dialog;

    DialogNegativeListener(ConfirmDialogBuilder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.builder.negativeListener.onClick(this.dialog, -2);
    }
}
