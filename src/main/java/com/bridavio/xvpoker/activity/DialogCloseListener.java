/*
 * Forwards a close-button click to the builder's current closeListener, passing the dialog and -2,
 * the same code the negative button reports.
 */
package com.bridavio.xvpoker.activity;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {
    final ConfirmDialogBuilder builder;
    private final CustomDialog dialog;

    DialogCloseListener(ConfirmDialogBuilder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.builder.closeListener.onClick(this.dialog, -2);
    }
}
