/*
 * Handles the buttons of the clear-recent confirmation dialog. RecentButtonListener passes action
 * 1 for "Yes" and 0 for "No". Action 0 only dismisses the dialog. Any other action deletes every
 * row of the 'recent' table inside a transaction, closes the handle, and then empties and
 * refreshes the adapter's list.
 */
package app.ui;

import android.content.DialogInterface;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/** 清空最近列表确认对话框的按钮监听。 */
public final class ClearRecentConfirmListener implements DialogInterface.OnClickListener
{
  /** 所属的最近文件 Fragment */
  public final RecentFragment fragment;
  /**
   * 0 dismisses; any other value clears the table.
   */
  public final int action;

  public ClearRecentConfirmListener(RecentFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (action) {
      case 0:
        dialog.dismiss();
        return;
      default:
        RecentFragment recent = fragment;
        var database = recent.recentDatabase;
        try {
          SQLiteDatabase writableDatabase =
            database.helper.getWritableDatabase();
          // The handle is kept on the shared database object so that the catch block can reach it.
          database.database = writableDatabase;
          writableDatabase.beginTransaction();
          String sql = "DELETE FROM 'recent'";
          database.database.execSQL(sql);
          database.database.setTransactionSuccessful();
          database.database.endTransaction();
          database.database.close();
        } catch (SQLException e) {
          // The error is logged, an open transaction is ended and the list is kept, as the rows
          // are still stored.
          Log.e("DataAdapter", "getTestData >>" + e.toString());
          SQLiteDatabase handle = database.database;
          if (handle != null && handle.isOpen() && handle.inTransaction()) {
            handle.endTransaction();
            handle.close();
          }
          return;
        }
        // This is reached only after the delete has been committed. On failure the dialog also
        // stays open, because the method returns first.
        recent.recentAdapter.files.clear();
        recent.recentAdapter.refresh();
        dialog.dismiss();
    }
  }
}
