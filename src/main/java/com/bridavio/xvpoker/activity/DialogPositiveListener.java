/*
 * Forwards a positive-button click to the builder's current positiveListener, passing the dialog
 * and -1, the value of DialogInterface.BUTTON_POSITIVE.
 */
package com.bridavio.xvpoker.activity;

import android.view.View;

class DialogPositiveListener implements View.OnClickListener {
    final ConfirmDialogBuilder builder;
    private final CustomDialog dialog;

    DialogPositiveListener(ConfirmDialogBuilder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.builder.positiveListener.onClick(this.dialog, -1);
    }
}
