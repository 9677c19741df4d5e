/*
 * Turns a button click into messages. The matching stored message is copied and sent, then a
 * DISMISS message goes to the controller's dialog handler, even when no button matched or the
 * matching button had no stored message.
 */
package app.dialog;

import android.os.Message;
import android.view.View;

/**
 * Click listener of a dialog's buttons: sends the clicked button's stored message, then asks the
 * dialog handler to dismiss the dialog.
 */
public final class ControllerAction implements View.OnClickListener {
    public final int kind;
    public final DialogController controller;

    public ControllerAction(int kind, DialogController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        DialogController c = controller;
        Message message = null;
        if (view == c.positiveButton && c.positiveButtonMessage != null) {
            // Message.obtain copies the stored message, so the stored one can be used again on
            // later clicks after the copy is sent.
            message = Message.obtain(c.positiveButtonMessage);
        } else if (view == c.negativeButton && c.negativeButtonMessage != null) {
            message = Message.obtain(c.negativeButtonMessage);
        } else if (view == c.neutralButton && c.neutralButtonMessage != null) {
            message = Message.obtain(c.neutralButtonMessage);
        }
        if (message != null) {
            message.sendToTarget();
        }
        c.dialogHandler.obtainMessage(ButtonHandler.DISMISS, c.dialogInterface).sendToTarget();
    }
}
