/*
 * Hides the keyboard for the name field and dismisses the dialog when clicked.
 */
package app.files;

public final class SaveNameClickListener implements android.view.View.OnClickListener {
   public final app.dialog.DocumentHelper documentHost;
   public final app.dialog.AlertDialog alertDialog;
   public final android.widget.EditText nameInput;
   public final int mode;

   public SaveNameClickListener(app.dialog.DocumentHelper documentHost, android.widget.EditText nameInput, app.dialog.AlertDialog dialog, int mode) {
      this.mode = mode;
      this.documentHost = documentHost;
      this.nameInput = nameInput;
      this.alertDialog = dialog;
   }

   @Override
   public void onClick(android.view.View v) {
      // Both branches do the same two steps in the same order, so mode has no effect on the
      // outcome.
      switch (mode) {
         case 0:
            documentHost.hideKeyboard(nameInput);
            alertDialog.dismiss();
            break;
         default:
            documentHost.hideKeyboard(nameInput);
            alertDialog.dismiss();
            break;
      }
   }
}
