package app.dialog;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs a dialog's button messages on the main thread: a button message (what -1, -2 or -3) calls
 * its listener with the dialog and the button, DISMISS closes the dialog.
 */
public final class ButtonHandler extends Handler {
    public static final int DISMISS = 1;
    public final DialogInterface dialog;

    public ButtonHandler(DialogInterface dialog) {
        super(Looper.getMainLooper());
        this.dialog = dialog;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case DialogInterface.BUTTON_POSITIVE:
            case DialogInterface.BUTTON_NEGATIVE:
            case DialogInterface.BUTTON_NEUTRAL:
                ((DialogInterface.OnClickListener) message.obj).onClick(dialog, message.what);
                break;
            case DISMISS:
                ((DialogInterface) message.obj).dismiss();
                break;
        }
    }
}
