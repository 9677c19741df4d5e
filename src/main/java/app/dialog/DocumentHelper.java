package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.format.DateFormat;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.FileProvider;


import app.files.DismissDialogListener;
import app.files.RateDialogManager;

import java.io.File;
import java.util.Locale;

/**
 * File actions of an activity (name, details, share) and its soft keyboard. On the Home screen it
 * also keeps the sort dialog's checked button, with the preferences the choice is saved in.
 */
public final class DocumentHelper {
    public final Activity activity;
    public final RateDialogManager preferences;
    public CompoundButton selectedRadio;

    public DocumentHelper(Activity activity) {
        this.activity = activity;
        this.preferences = new RateDialogManager(activity);
    }

    /** 512 gives "512 B", 2048 "2.0 KB", 3 MiB "3.0 MB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1f KB", bytes / 1024.0);
        }
        return String.format(Locale.US, "%.1f MB", bytes / (1024.0 * 1024.0));
    }

    /** The display name of a content URI, else the last segment of its path. */
    public final String getFileName(Uri uri) {
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = activity.getContentResolver().query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            }
        }
        return uri.getLastPathSegment();
    }

    /**
     * Renames file to newFile. A name another file already has, or a rename that fails, leaves both
     * files as they were, shows a toast and gives false.
     */
    public final boolean renameFile(File file, File newFile) {
        if (newFile.exists() && !newFile.equals(file) || !file.renameTo(newFile)) {
            Toast.makeText(activity, "The file cannot be renamed.", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    public final void showKeyboard(EditText editText) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public final void hideKeyboard(EditText editText) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public final void showFileDetails(File file) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Details");
        builder.setMessage("Name: " + file.getName() + "\nPath: " + file.getPath()
                + "\nSize: " + formatSize(file.length())
                + "\nModified: " + DateFormat.format("dd MMMM yyyy", file.lastModified()));
        builder.setCancelable(true);
        builder.setPositiveButton("OK", new DismissDialogListener(0));
        builder.create().show();
    }

    /** Offers the file to other apps through this app's file provider. */
    public final void shareFile(File file) {
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Share " + file.getName()));
    }
}
