/*
 * A Dialog that passes a theme resource through to the platform constructor.
 */
package com.bridavio.xvpoker.activity;

import android.app.Dialog;
import android.content.Context;

public class CustomDialog extends Dialog {
    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }
}
