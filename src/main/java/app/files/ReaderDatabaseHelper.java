/*
 * Opens reader.db through SQLiteOpenHelper. The first time, it fills it by copying a bundled asset
 * of the same name over the database file. onCreate and onUpgrade do nothing, so the helper itself
 * creates no tables.
 */
package app.files;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ReaderDatabaseHelper extends SQLiteOpenHelper {
    /**
     * The path is static, so each new helper overwrites the value seen by all instances.
     */
    public static String databasePath = "";
    public final Context context;
    public SQLiteDatabase database;

    public ReaderDatabaseHelper(Context context) {
        super(context, "reader.db", null, 1);
        databasePath = context.getDatabasePath("reader.db").getPath();
        this.context = context;
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
    }

    public final void copyDatabaseFromAssets() throws IOException {
        if (!new File(databasePath).exists()) {
            // Opening and then closing creates the database file and its folder first, so the
            // FileOutputStream below has somewhere to write.
            getReadableDatabase();
            this.close();

            InputStream inputStream = this.context.getAssets().open("reader.db");
            String str = databasePath;
            OutputStream outputStream = new FileOutputStream(str);

            byte[] bytes = new byte[1024];
            int read;
            // Copies in chunks of up to 1024 bytes until read returns -1 at the end of the asset.
            while ((read = inputStream.read(bytes)) > 0) {
                outputStream.write(bytes, 0, read);
            }

            outputStream.flush();
            inputStream.close();
            outputStream.close();
        }
    }

    @Override
    public final synchronized void close() {
        if (database != null) {
            database.close();
        }

        SQLiteDatabase.releaseMemory();
        super.close();
    }
}
