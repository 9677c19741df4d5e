/*
 * Renames a file using a name typed into a dialog, keeping the .pdf extension, and updates the
 * matching row in the file list. On success it changes the selected FileItem in place and
 * refreshes the adapter. It then asks the media scanner to index the new path, hides the keyboard
 * and closes the dialog.
 */
package app.files;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.model.FileItem;

import java.io.File;

public final class RenameFileClickListener implements android.view.View.OnClickListener {
   public final app.dialog.DocumentHelper documentHost;
   public final android.widget.EditText nameInput;
   public final java.io.File file;
   public final FileListAdapter adapter;
   public final app.dialog.AlertDialog alertDialog;

   public RenameFileClickListener(app.dialog.DocumentHelper documentHost, android.widget.EditText nameInput, java.io.File file, FileListAdapter adapter, app.dialog.AlertDialog dialog) {
      this.documentHost = documentHost;
      this.nameInput = nameInput;
      this.file = file;
      this.adapter = adapter;
      this.alertDialog = dialog;
   }

   @Override
   public void onClick(android.view.View v) {
      String newName = nameInput.getText().toString();
      if (newName.length() != 0) {
         // The typed name gets .pdf appended and stays in the same folder: typing report for
         // /docs/a.pdf gives /docs/report.pdf.
         File newFile = new File(file.getParent(), newName.concat(".pdf"));
         // A name already taken by another file, or a failed rename, keeps the dialog open and the
         // row as it was.
         if (!documentHost.renameFile(file, newFile)) {
            return;
         }
         // The row changed is the adapter's selected position, not one looked up from file, so
         // that position must still match this file.
         FileItem temp = (FileItem) adapter.files.get(adapter.selectedPosition);
         temp.name = newFile.getName();
         temp.path = newFile.getPath();
         adapter.files.set(adapter.selectedPosition, adapter.files.get(adapter.selectedPosition));
         adapter.refresh();
         Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(newFile));
         ((Activity) documentHost.activity).getApplicationContext().sendBroadcast(mediaScanIntent);
         documentHost.hideKeyboard(nameInput);
         alertDialog.dismiss();
      }
      else {
         // An empty field shows a toast and leaves the dialog open; a name made only of spaces
         // passes the length check.
         android.widget.Toast.makeText((Activity) documentHost.activity, "Filename cannot be empty.", android.widget.Toast.LENGTH_LONG).show();
      }
   }
}
