/**
 * Stand-in for the dialog builder the app calls under this name (no registry serves it): collects
 * the title, message, custom view, buttons and cancelable flag, and b() creates the
 * app.dialog.AlertDialog holding them.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import app.dialog.AlertDialog;

public final class wr0 {
    private final Context context;
    private CharSequence title;
    private CharSequence message;
    private View view;
    private boolean cancelable = true;
    private CharSequence positiveText;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    public wr0(Context context) {
        this.context = context;
    }

    /** Custom content view. */
    public final wr0 o(View view) {
        this.view = view;
        return this;
    }

    /** Title. */
    public final wr0 n(CharSequence title) {
        this.title = title;
        return this;
    }

    /** Message. */
    public final wr0 j(CharSequence message) {
        this.message = message;
        return this;
    }

    /** Whether back and outside taps cancel the dialog. */
    public final wr0 h(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** Positive button. */
    public final wr0 l(CharSequence text, DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    /** Negative button, labelled "No". */
    public final wr0 k(DialogInterface.OnClickListener listener) {
        negativeListener = listener;
        return this;
    }

    /** Creates the dialog. */
    public final AlertDialog b() {
        AlertDialog dialog = new AlertDialog(context);
        dialog.controller.title = title;
        dialog.controller.message = message;
        dialog.controller.customView = view;
        if (positiveText != null) {
            dialog.controller.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
        }
        if (negativeListener != null) {
            dialog.controller.setButton(DialogInterface.BUTTON_NEGATIVE, "No", negativeListener);
        }
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
