/*
 * Shows recently opened files. onCreateView opens a RecentDatabase and wires the clear and menu
 * buttons. With storage permission it then reads every row of the 'recent' table, turns the first
 * column into a File, and builds the adapter over recentFiles. The list is in reverse row order
 * because each file is inserted at the front. ClearRecentConfirmListener later uses recentDatabase
 * and recentAdapter from this fragment.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tormerio.pdreader.R;

import app.data.RecentDatabase;

import app.files.RecentFileListAdapter;
import app.files.StoragePermissionHelper;

import java.io.File;
import java.util.ArrayList;

public class RecentFragment extends Fragment {
    public RecyclerView recyclerView;
    public RecentFileListAdapter recentAdapter;
    public ImageButton clearButton, drmMenuButton;
    /**
     * Starts as an empty list, so it is non-null even when permission is missing.
     */
    public ArrayList<File> recentFiles = new ArrayList<>();
    public StoragePermissionHelper storagePermission;
    public RecentDatabase recentDatabase;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent, container, false);
        recyclerView = view.findViewById(R.id.recyclerView1);
        clearButton = view.findViewById(R.id.button_delete_recent);
        drmMenuButton = view.findViewById(R.id.button_drmenu);
        getActivity().getSharedPreferences("sample.pdfreader", Context.MODE_PRIVATE);
        storagePermission = new StoragePermissionHelper(getActivity());
        try {
            recentDatabase = new RecentDatabase(getActivity());
            // A failing open is printed and creation goes on; the query below gets its own
            // readable database from the helper.
            recentDatabase.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        clearButton.setOnClickListener(new RecentButtonListener(this, 0));
        drmMenuButton.setOnClickListener(new RecentButtonListener(this, 1));
        // Without permission the list stays empty and no adapter is set.
        if (storagePermission.hasStoragePermission()) {
            recentFiles = new ArrayList<>();
            RecentDatabase database = recentDatabase;
            // 从数据库读取最近打开的文件 URI
            ArrayList recentL = new ArrayList<>();
            try {
                SQLiteDatabase readableDatabase =
                        database.helper.getReadableDatabase();
                // The handle is stored on the shared object, as ClearRecentConfirmListener also
                // does.
                database.database = readableDatabase;
                Cursor cursor = readableDatabase.rawQuery("SELECT * FROM 'recent'", null);
                if (cursor.moveToFirst()) {
                    do {
                        recentL.add(cursor.getString(0));
                    } while (cursor.moveToNext());
                }
                cursor.close();
                database.database.close();
            } catch (SQLException e) {
                Log.e("DataAdapter", "getTestData >>" + e.toString());
            }
            for (int i = 0; i < recentL.size(); i++) {
                final Uri uri = Uri.parse((String) recentL.get(i));
                File file = new File(uri.getPath());
                // Inserting at index 0 reverses the order: rows A, B, C give the list C, B, A.
                recentFiles.add(0, file);
            }
            recentAdapter = new RecentFileListAdapter(getActivity(), recentFiles);
            recyclerView.setAdapter(recentAdapter);
        }
        return view;
    }

}
