package app.data;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.files.ReaderDatabaseHelper;

import java.io.IOException;

/**
 * The recent table of reader.db (file_uri TEXT, one row per opened file), copied from the assets
 * on first open. database holds the handle last opened on it.
 */
public final class RecentDatabase {
    public final ReaderDatabaseHelper helper;
    public SQLiteDatabase database;

    public RecentDatabase(Context context) {
        helper = new ReaderDatabaseHelper(context);
    }

    public final RecentDatabase open() throws SQLException {
        try {
            helper.copyDatabaseFromAssets();
        } catch (IOException e) {
            throw new SQLException("Cannot copy reader.db from the assets", e);
        }
        return this;
    }

    public final void insertRecent(String fileUri) {
        write("INSERT INTO 'recent' (file_uri) VALUES (?)", fileUri);
    }

    public final void deleteRecent(String fileUri) {
        write("DELETE FROM 'recent' WHERE file_uri = ?", fileUri);
    }

    private void write(String sql, String fileUri) {
        try {
            database = helper.getWritableDatabase();
            database.execSQL(sql, new Object[]{fileUri});
            database.close();
        } catch (SQLException e) {
            Log.e("DataAdapter", "getTestData >>" + e.toString());
        }
    }
}
