/*
 * Renames a file from a dialog for the recent-files list, whose entries are File objects. It also
 * rewrites the file's URI in the recent table of a SQLite database. The file on disk and the list
 * change before the database update, so a database error leaves both renamed.
 */
package app.files;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import app.data.RecentDatabase;

import java.io.File;

public final class RenameFileDbClickListener implements android.view.View.OnClickListener {
   public final app.dialog.DocumentHelper documentHost;
   public final android.widget.EditText nameInput;
   public final java.io.File file;
   public final RecentFileListAdapter adapter;
   public final RecentDatabase dbAdapter;
   public final app.dialog.AlertDialog alertDialog;

   public RenameFileDbClickListener(app.dialog.DocumentHelper documentHost, android.widget.EditText nameInput, java.io.File file, RecentFileListAdapter adapter, RecentDatabase dbAdapter, app.dialog.AlertDialog dialog) {
      this.documentHost = documentHost;
      this.nameInput = nameInput;
      this.file = file;
      this.adapter = adapter;
      this.dbAdapter = dbAdapter;
      this.alertDialog = dialog;
   }

   @Override
   public void onClick(android.view.View v) {
      String newName = nameInput.getText().toString();
      if (newName.length() != 0) {
         File newFile = new File(file.getParent(), newName.concat(".pdf"));
         // A name already taken by another file, or a failed rename, keeps the dialog open and the
         // row as it was.
         if (!documentHost.renameFile(file, newFile)) {
            return;
         }
         adapter.files.set(adapter.selectedPosition, newFile);
         adapter.refresh();
         String oldUri = Uri.fromFile(file).toString();
         String newUri = Uri.fromFile(newFile).toString();
         String sql = "UPDATE 'recent' SET file_uri = ? WHERE file_uri = ?";
         try {
            // The opened database is stored on dbAdapter. The statement binds newUri to SET and
            // oldUri to WHERE, in that order.
            SQLiteDatabase writableDatabase = dbAdapter.helper.getWritableDatabase();
            dbAdapter.database = writableDatabase;
            writableDatabase.beginTransaction();
            dbAdapter.database.execSQL(sql, new Object[]{newUri, oldUri});
            dbAdapter.database.setTransactionSuccessful();
            dbAdapter.database.endTransaction();
            dbAdapter.database.close();
         }
         catch (SQLException e) {
            // A failed update is only logged; the scan broadcast, keyboard hiding and dismissal
            // still follow.
            Log.e("DataAdapter", "getTestData >>" + e.toString());
         }
         Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(newFile));
         ((Activity) documentHost.activity).getApplicationContext().sendBroadcast(mediaScanIntent);
         documentHost.hideKeyboard(nameInput);
         alertDialog.dismiss();
      }
      else {
         android.widget.Toast.makeText((Activity) documentHost.activity, "Filename cannot be empty.", android.widget.Toast.LENGTH_LONG).show();
      }
   }
}
