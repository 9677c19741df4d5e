/*
 * Scans depth-first from the external storage root on the background thread, then hands the found
 * PDFs to the Home fragment on the main thread. Each item's date and size text is made during the
 * scan, not when its row is drawn.
 */
package app.loader;

import android.os.AsyncTask;
import android.os.Environment;
import android.text.format.DateFormat;

import app.dialog.DocumentHelper;
import app.files.FileCache;
import app.files.FileListAdapter;
import app.model.FileItem;
import app.ui.HomeFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Scans external storage for PDF files in the background, then puts them in
 * FileCache.pendingFiles, shows them on the Home list and ends the refresh.
 */
public final class LoadFilesTask extends AsyncTask<File, Void, ArrayList<FileItem>> {
    public final HomeFragment fragment;
    public final int mode;

    public LoadFilesTask(HomeFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    protected final ArrayList<FileItem> doInBackground(File... files) {
        ArrayList<FileItem> found = new ArrayList<>();
        scan(Environment.getExternalStorageDirectory(), found);
        return found;
    }

    private static void scan(File directory, ArrayList<FileItem> found) {
        File[] children = directory.listFiles();
        // listFiles gives null for a directory it cannot read, and that directory is skipped.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                scan(child, found);
            } else if (child.getName().toLowerCase(Locale.ROOT).endsWith(".pdf")) {
                String date = DateFormat.format("dd MMMM yyyy", child.lastModified()).toString();
                found.add(new FileItem(child.getName(), child.getPath(), date,
                        DocumentHelper.formatSize(child.length())));
            }
        }
    }

    @Override
    protected final void onPostExecute(ArrayList<FileItem> found) {
        // The shared list is emptied and refilled rather than replaced, so a rescan keeps no old
        // entries and the new adapter wraps the same list object.
        FileCache.pendingFiles.clear();
        FileCache.pendingFiles.addAll(found);
        fragment.fileAdapter = new FileListAdapter(fragment.getActivity(), FileCache.pendingFiles);
        fragment.recyclerView.setAdapter(fragment.fileAdapter);
        // Stops the pull-to-refresh spinner only after the new adapter is set.
        fragment.swipeRefresh.setRefreshing(false);
    }
}
