/*
 * Handles clicks on a recent-file row. Action 0 opens the row's popup menu, and any other action
 * opens the file in PdfViewer. Both read the File at position straight from
 * RecentFileListAdapter.files. The adapter's onMenuItemClick carries out the menu choice later.
 */
package app.files;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tormerio.pdfreader.PdfViewer;
import com.tormerio.pdreader.R;

import app.menu.MenuWindow;
import app.menu.PdfMenuHelper;
import app.widget.AnchoredMenu;

public final class RecentFileClickListener implements View.OnClickListener {
    public final RecentFileListAdapter adapter;
    public final int position;
    public final int actionType;

    public RecentFileClickListener(RecentFileListAdapter adapter, int position, int actionType) {
        this.actionType = actionType;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0:
                RecentFileListAdapter recentFileListAdapter = adapter;
                // The file is stored on the adapter before the menu shows, since onMenuItemClick
                // acts on selectedFile rather than on a position.
                recentFileListAdapter.selectedFile = recentFileListAdapter.files.get(position);
                recentFileListAdapter.selectedPosition = position;
                AnchoredMenu popupMenu = new AnchoredMenu(recentFileListAdapter.activity, view);
                popupMenu.itemClickListener = recentFileListAdapter;
                // Inflates the recent-list menu resource rather than the pdf_menu used by the main
                // file list.
                popupMenu.inflate(R.menu.pdf_menu_recent);
                PdfMenuHelper menuPopupHelper = new PdfMenuHelper(
                        recentFileListAdapter.activity, popupMenu.menu, view);
                menuPopupHelper.forceShowIcon = true;
                MenuWindow menuPopup = menuPopupHelper.popup;
                if (menuPopup != null) {
                    menuPopup.setForceShowIcon(true);
                }
                menuPopupHelper.show();
                return;
            default:
                RecentFileListAdapter recentFileListAdapter2 = adapter;
                // The viewer gets a file URI under the fileUri extra, the same key the main file
                // list uses.
                Uri uri = Uri.fromFile(recentFileListAdapter2.files.get(position));
                Intent intent = new Intent(recentFileListAdapter2.activity, PdfViewer.class);
                intent.putExtra("fileUri", uri);
                recentFileListAdapter2.activity.startActivity(intent);
        }
    }
}
