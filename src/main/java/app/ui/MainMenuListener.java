/*
 * Handles the main drawer items. Action 0 opens the system document picker for any file type, but
 * only when storage permission is held. Action 1 closes the drawer and shows the rate dialog
 * unless "rated_us" is true. Any other action shows the exit dialog.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tormerio.pdfreader.MainActivity;

/** 提供主菜单操作项的按钮侦听器 */
public final class MainMenuListener implements View.OnClickListener
{

  public final MainActivity activity;

  public final int action;

  public MainMenuListener(MainActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    MainActivity act = activity;
    switch (action) {
      case 0:
        // Without permission the click does nothing.
        if (act.storagePermission.hasStoragePermission()) {
          try {
            final Intent galleryIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
            galleryIntent.setType("*/*");
            act.documentPicker.launch(galleryIntent);
          } catch (Exception e) {
            Toast.makeText(act, "File Explorer not found in your system.", Toast.LENGTH_LONG).show();
          }
        }
        return;
      case 1:
        act.closeDrawer();
        // With no stored flag the default is false, so the dialog is shown.
        if (!act.rateManager.preferences.getBoolean("rated_us", false)) {
          act.rateManager.showRateDialog();
        }
        return;
      default:
        act.showExitDialog();
    }
  }
}
