/*
 * Shared helpers for the Robolectric tests. storage() resets external storage and static state
 * before each test, pdf() writes test PDFs with PDFBox, and startMain() starts the main activity.
 * The other helpers click through lists, dialogs and menus or read them and the recent table.
 * Robolectric's main looper is paused, so every helper that clicks or chooses calls idle()
 * afterwards, which runs the work the click posted before the caller asserts.
 */
package com.tormerio.pdfreader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.data.RecentDatabase;
import app.dialog.AlertDialog;
import app.files.FileCache;

/** Test helper: storage with PDFs, the started app, and what its lists, dialogs and menus show. */
final class Screens {

    /** External storage with all-files access allowed (the default) or not, emptied file cache, scans run inline. */
    static File storage(boolean granted) {
        ShadowEnvironment.addExternalDir("storage");
        if (!granted) {
            Application app = RuntimeEnvironment.getApplication();
            // Denial is set as the app-ops mode for all-files access, for this app's uid and
            // package.
            shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                    app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_IGNORED);
        }
        // Pending files are static and would otherwise carry over from the previous test.
        FileCache.pendingFiles.clear();
        // FileProvider keeps the storage root of an earlier test; each test has its own.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // AsyncTask background work runs inline on the calling thread; results it posts to the
        // main looper still need idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return Environment.getExternalStorageDirectory();
    }

    static File pdf(File dir, String name, int pages, String password) throws Exception {
        File file = new File(dir, name);
        // try-with-resources closes the document after saving, and also when saving fails.
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < pages; i++) {
                document.addPage(new PDPage());
            }
            if (password != null) {
                // The given string becomes the user password a reader must supply; owner is the
                // owner password.
                StandardProtectionPolicy policy = new StandardProtectionPolicy("owner", password, new AccessPermission());
                policy.setEncryptionKeyLength(128);
                document.protect(policy);
            }
            // save overwrites any file of the same name.
            document.save(file);
        }
        return file;
    }

    /** File names stored in the recent table, in row order. */
    static List<String> recent(Context context) {
        List<String> names = new ArrayList<>();
        RecentDatabase database = new RecentDatabase(context).open();
        try (SQLiteDatabase db = database.helper.getReadableDatabase();
             Cursor cursor = db.rawQuery("SELECT file_uri FROM recent", null)) {
            while (cursor.moveToNext()) {
                // Only the last path segment is kept, so a file uri gives its file name.
                names.add(Uri.parse(cursor.getString(0)).getLastPathSegment());
            }
        }
        return names;
    }

    static MainActivity startMain() {
        // setupActivity creates, starts, resumes and shows the activity; idle() then runs what
        // those steps posted.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /** Names shown by the list's rows, after a layout pass. */
    static List<String> rows(RecyclerView list) {
        // measure(0, 0) passes unspecified specs; laying out at 1080 by 5000 makes the list bind
        // its rows, and only rows that fit in that height are counted.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row must contain a tv_title text view.
            names.add(text(list.getChildAt(i), com.tormerio.pdreader.R.id.tv_title));
        }
        return names;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    static AlertDialog dialog() {
        // Casts the latest dialog to the app's AlertDialog, so it throws ClassCastException if the
        // latest dialog was of another kind.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void press(Dialog dialog, int buttonId) {
        dialog.findViewById(buttonId).performClick();
        idle();
    }

    /** Chooses an item of the popup menu shown last. */
    static void menu(int itemId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem item = popup.getMenu().findItem(itemId);
        // Calls the popup's click listener directly rather than clicking a shown menu, so the
        // popup must have a listener set.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
        idle();
    }
}
