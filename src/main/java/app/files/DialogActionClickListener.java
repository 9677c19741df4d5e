/*
 * Dismisses the given dialog when a view is clicked.
 */
package app.files;

public final class DialogActionClickListener implements android.view.View.OnClickListener {
   public final int mode;
   public final app.dialog.AlertDialog d;

   public DialogActionClickListener(app.dialog.AlertDialog dialog, int mode) {
      this.mode = mode;
      d = dialog;
   }

   @Override
   public void onClick(android.view.View v) {
      // Both branches only dismiss, so any mode value, 0 or otherwise, gives the same result.
      switch (mode) {
         case 0:
            d.dismiss();
            break;
         default:
            d.dismiss();
            break;
      }
   }
}
