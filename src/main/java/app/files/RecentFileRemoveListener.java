package app.files;

import android.content.DialogInterface;
import android.net.Uri;

import app.data.RecentDatabase;
import app.dialog.DocumentHelper;

import java.io.File;

/**
 * "Yes" of the recent list's remove and delete dialogs: drops the file's row from the recent
 * table and the list; the delete form (file before database) also deletes the file.
 */
public final class RecentFileRemoveListener implements DialogInterface.OnClickListener {
   public final RecentDatabase database;
   public final File file;
   public final RecentFileListAdapter adapter;
   public final boolean deleteFile;

   public RecentFileRemoveListener(DocumentHelper documentHost, RecentDatabase database, File file, RecentFileListAdapter adapter) {
      this(database, file, adapter, false);
   }

   public RecentFileRemoveListener(DocumentHelper documentHost, File file, RecentDatabase database, RecentFileListAdapter adapter) {
      this(database, file, adapter, true);
   }

   private RecentFileRemoveListener(RecentDatabase database, File file, RecentFileListAdapter adapter, boolean deleteFile) {
      this.database = database;
      this.file = file;
      this.adapter = adapter;
      this.deleteFile = deleteFile;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // A file that cannot be deleted keeps its row and its recent entry.
      if (deleteFile && !file.delete() && file.exists()) {
         dialog.dismiss();
         return;
      }
      database.deleteRecent(Uri.fromFile(file).toString());
      adapter.files.remove(file);
      adapter.refresh();
      dialog.dismiss();
   }
}
