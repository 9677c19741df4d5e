/*
 * Checks whether the app may read and write shared storage and asks for access when it may not. On
 * Android 11 and later this means all-files access; earlier it means both the read and the write
 * storage permissions.
 */
package app.files;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class StoragePermissionHelper {
   public final Activity activity;

   public StoragePermissionHelper(android.app.Activity activity) {
      this.activity = activity;
   }

   public final boolean hasStoragePermission() {
      boolean granted = true;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
         granted = Environment.isExternalStorageManager();
      }
      else {
         int result = ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");
         int result1 = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
         if (result != PackageManager.PERMISSION_GRANTED || result1 != PackageManager.PERMISSION_GRANTED) {
            granted = false;
         }
      }

      // The request is asynchronous, so the returned value is the state before asking. The answer
      // arrives later under request code 100 on every path.
      if (!granted) {
         Toast.makeText(activity, "Allow permission for storage access!", Toast.LENGTH_LONG).show();
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
               Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
               intent.addCategory("android.intent.category.DEFAULT");
               intent.setData(Uri.parse(String.format("package:%s", activity.getPackageName())));
               activity.startActivityForResult(intent, 100);
            } catch (Exception e) {
               Intent fallbackIntent = new Intent();
               fallbackIntent.setAction("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
               activity.startActivityForResult(fallbackIntent, 100);
            }
         }
         else {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 100);
         }
      }
      return granted;
   }
}
