/*
 * Passes each key event it receives to the wrapped AlertDialog's handleKeyEvent and returns that
 * result as the handled flag.
 */
package app.dialog;

import android.view.KeyEvent;

import app.input.KeyEventListener;

public final class DialogKeyForwarder implements KeyEventListener {
   public final AlertDialog dialog;

   public DialogKeyForwarder(AlertDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final boolean onKeyEvent(KeyEvent event) {
      return this.dialog.handleKeyEvent(event);
   }
}
