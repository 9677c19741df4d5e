/*
 * Shows the home file list. onCreateView binds the views, gives the four buttons
 * HomeButtonListener actions 0 to 3, and registers the fragment as the search field's TextWatcher.
 * onResume calls loadFiles(1). That call reuses FileCache.pendingFiles when the cache is non-empty
 * and starts a LoadFilesTask otherwise. Each search edit filters the same cache by
 * case-insensitive substring and replaces the adapter. Nothing is loaded without storage
 * permission.
 */
package app.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tormerio.pdreader.R;

import app.files.FileCache;
import app.files.FileListAdapter;
import app.files.StoragePermissionHelper;

import app.dialog.DocumentHelper;

import app.handlers.ErrorHandler;

import app.loader.LoadFilesTask;

import app.model.FileItem;

import java.io.File;
import java.util.ArrayList;

public class HomeFragment extends Fragment implements TextWatcher {

    /**
     * Passing this mode to loadFiles forces a rescan even when the cache is filled.
     */
    public static final int DEFAULT_MODE = 0;
    public RecyclerView recyclerView;
    public ImageButton sortButton, drmMenuButton, searchButton, searchCloseButton;
    public TextView appTitle;
    public EditText searchInput;
    public SwipeRefreshLayout swipeRefresh;
    public FileListAdapter fileAdapter;
    public StoragePermissionHelper storagePermission;
    public ProgressDialog progressDialog;
    /**
     * HomeButtonListener uses this helper for the keyboard and for the sort dialog's activity and
     * preferences.
     */
    public DocumentHelper documentHelper;

    @Override
    public final void onResume() {
        super.onResume();
        // Mode 1 lets a resume reuse the cache. Only an empty cache causes a rescan.
        loadFiles(1);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        sortButton = view.findViewById(R.id.button_sort);
        drmMenuButton = view.findViewById(R.id.button_drmenu);
        searchButton = view.findViewById(R.id.button_search);    // 搜索按钮
        searchCloseButton = view.findViewById(R.id.button_search_close);
        appTitle = view.findViewById(R.id.app_title);
        searchInput = view.findViewById(R.id.edit_search);
        // The watcher is registered here, so the close button's setText(null) also runs
        // afterTextChanged.
        searchInput.addTextChangedListener(this);
        drmMenuButton = view.findViewById(R.id.button_drmenu);
        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        storagePermission = new StoragePermissionHelper(getActivity());
        documentHelper = new DocumentHelper(getActivity());
        // Refresh gestures go to an ErrorHandler built with this fragment.
        swipeRefresh.setOnRefreshListener(new ErrorHandler(this));
        drmMenuButton.setOnClickListener(new HomeButtonListener(this, 0));
        sortButton.setOnClickListener(new HomeButtonListener(this, 1));
        searchButton.setOnClickListener(new HomeButtonListener(this, 2));
        // Action 3 matches no case in HomeButtonListener, so its default branch closes the search
        // field.
        searchCloseButton.setOnClickListener(new HomeButtonListener(this, 3));
        return view;
    }

    /** 有存储权限时显示缓存的文件列表；缓存为空或模式为 0 时重新扫描。 */
    public final void loadFiles(int mode) {
        if(storagePermission.hasStoragePermission()) {
            var pendingFiles = FileCache.pendingFiles;
            // With 5 cached files and mode 1, the else branch shows them. With mode 0, or with an
            // empty cache, LoadFilesTask runs.
            if (pendingFiles.size() == 0 || mode == DEFAULT_MODE) {
                // The task is started with mode 0 and an empty File array as its arguments.
                new LoadFilesTask(this, 0).execute(new File[0]);
            } else {
                // The adapter is given the cached list itself.
                fileAdapter = new FileListAdapter(getActivity(), pendingFiles);
                recyclerView.setAdapter(fileAdapter);
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public final void afterTextChanged(Editable s) {
        // 筛选名称
        var filterString = s.toString();
        var activity = getActivity();

        var pendingFiles = FileCache.pendingFiles;
        var filteredFiles = new ArrayList<FileItem>();

        for (FileItem file : (ArrayList<FileItem>) pendingFiles) {
            // Both sides are lowercased: the filter "pdf" matches the name "Report.PDF". An empty
            // filter matches every file.
            if (file.name.toLowerCase().contains(filterString.toLowerCase()))
                filteredFiles.add(file);
        }
        // A new adapter is set on each edit instead of updating the old one.
        fileAdapter = new FileListAdapter(activity, filteredFiles);
        recyclerView.setAdapter(fileAdapter);
    }
}
