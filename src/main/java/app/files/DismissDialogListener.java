/*
 * Closes the dialog when its button is clicked. Every action value, including those other than 0
 * and 1, calls dismiss the same way, so action only labels the instance.
 */
package app.files;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public final int action;

    public DismissDialogListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
        }
    }
}
