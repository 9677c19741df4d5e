/*
 * Clears the dim-behind flag on the dialog window once the dialog is dismissed; a null window,
 * which getWindow may return, is skipped.
 */
package app.files;

public final class ClearWindowFlagOnDismissListener implements android.content.DialogInterface.OnDismissListener {
   public final android.view.Window w;

   public ClearWindowFlagOnDismissListener(android.view.Window w) {
      this.w = w;
   }

   @Override
   public void onDismiss(android.content.DialogInterface dialog) {
      if (w != null) {
         w.clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
      }
   }
}
