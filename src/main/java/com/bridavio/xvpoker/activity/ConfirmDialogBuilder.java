/*
 * Builds a themed dialog from R.layout.dialog, using chained setters that only store values until
 * create() reads them. Each of the three buttons is shown only when its background resource is
 * nonzero. A button gets a click wrapper only when its listener is non-null. The wrappers
 * (DialogPositiveListener, DialogNegativeListener, DialogCloseListener) read the listener fields
 * from this builder at click time, which is why those fields are package-visible.
 */
package com.bridavio.xvpoker.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridavio.xvpoker.R;

public class ConfirmDialogBuilder {
    /**
     * Background resource for the close button; 0, the default, hides the button at create().
     */
    private int closeBackground;
    private Context context;
    private View contentView;
    private String message;
    /**
     * DialogNegativeListener reads this on each click rather than copying it at create(), so
     * replacing it later changes what a click runs.
     */
    DialogInterface.OnClickListener negativeListener;
    private int negativeBackground;
    DialogInterface.OnClickListener positiveListener;
    private int positiveBackground;
    private String title;
    DialogInterface.OnClickListener closeListener;

    public ConfirmDialogBuilder(Context context) {
        this.context = context;
    }

    public CustomDialog create() {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        final CustomDialog dialog = new CustomDialog(this.context, R.style.CongratulationDialog);
        View layout = inflater.inflate(R.layout.dialog, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height fitted to the
        // content.
        dialog.addContentView(layout, new ViewGroup.LayoutParams(-1, -2));
        ((TextView) layout.findViewById(R.id.title)).setText(this.title);
        if (this.positiveBackground != 0) {
            ((Button) layout.findViewById(R.id.positiveButton)).setBackgroundResource(this.positiveBackground);
            // With a background but no listener the button is shown but has no click handler, so
            // tapping it does nothing.
            if (this.positiveListener != null) {
                ((Button) layout.findViewById(R.id.positiveButton)).setOnClickListener(new DialogPositiveListener(this, dialog));
            }
        } else {
            // A hidden button takes no space in the layout.
            layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
        }
        if (this.negativeBackground != 0) {
            ((Button) layout.findViewById(R.id.negativeButton)).setBackgroundResource(this.negativeBackground);
            if (this.negativeListener != null) {
                ((Button) layout.findViewById(R.id.negativeButton)).setOnClickListener(new DialogNegativeListener(this, dialog));
            }
        } else {
            layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
        }
        if (this.closeBackground != 0) {
            ((Button) layout.findViewById(R.id.closeButton)).setBackgroundResource(this.closeBackground);
            if (this.closeListener != null) {
                ((Button) layout.findViewById(R.id.closeButton)).setOnClickListener(new DialogCloseListener(this, dialog));
            }
        } else {
            layout.findViewById(R.id.closeButton).setVisibility(View.GONE);
        }
        // A non-null message wins. contentView is used only when message is null, and it then
        // replaces whatever the content container held. With both null, the inflated layout is
        // left as it is.
        if (this.message != null) {
            ((TextView) layout.findViewById(R.id.message)).setText(this.message);
        } else if (this.contentView != null) {
            ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
            ((LinearLayout) layout.findViewById(R.id.content)).addView(this.contentView, new ViewGroup.LayoutParams(-2, -2));
        }
        // Touching outside the dialog does not dismiss it; the back key still cancels it, since
        // Dialog is cancelable by default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * Passing 0 as backgrond hides the close button. Setters return this so calls can chain, and a
     * later call overwrites the earlier values.
     */
    public ConfirmDialogBuilder setCloseButton(int backgrond, DialogInterface.OnClickListener listener) {
        this.closeBackground = backgrond;
        this.closeListener = listener;
        return this;
    }

    public ConfirmDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public ConfirmDialogBuilder setPositiveButton(int backgrond, DialogInterface.OnClickListener listener) {
        this.positiveBackground = backgrond;
        this.positiveListener = listener;
        return this;
    }

    public ConfirmDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialogBuilder setNegativeButton(int backgrond, DialogInterface.OnClickListener listener) {
        this.negativeBackground = backgrond;
        this.negativeListener = listener;
        return this;
    }
}
