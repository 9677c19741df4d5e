/*
 * Deletes a file after the user confirms, then removes its row from the adapter's list.
 */
package app.files;

import java.io.File;

public final class DeleteFileClickListener implements android.content.DialogInterface.OnClickListener {
   public final java.io.File file;
   public final FileListAdapter adapter;
   public final int position;

   public DeleteFileClickListener(File file, FileListAdapter adapter, int position) {
      this.file = file;
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public void onClick(android.content.DialogInterface dialog, int which) {
      // A file that cannot be deleted keeps its row.
      if (!file.delete() && file.exists()) {
         dialog.dismiss();
         return;
      }
      // This is also reached when delete fails but the file is already gone. The position must
      // still point at this file's entry; removing it shifts every later entry down by one.
      adapter.files.remove(position);
      adapter.refresh();
      dialog.dismiss();
   }
}
