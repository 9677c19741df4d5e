/*
 * Lists recently opened files as rows and carries out their popup-menu actions. Each bind builds a
 * new DocumentHelper and opens a new RecentDatabase, storing both in fields.
 * RecentFileClickListener records the chosen file, and onMenuItemClick then acts on it with the
 * helper and store left by the latest bind. Rename, remove and delete open dialogs whose buttons
 * pass the file, the store and this adapter on to other listeners.
 */
package app.files;

import android.app.Activity;
import android.database.SQLException;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tormerio.pdreader.R;

import app.data.RecentDatabase;
import app.dialog.AlertDialog;
import app.dialog.DocumentHelper;
import app.popup.OnMenuItemClickListener;
import app.recycler.AdapterBase;
import app.recycler.ViewHolderBase;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class RecentFileListAdapter extends AdapterBase implements OnMenuItemClickListener {
    public final Activity activity;
    /**
     * The list passed in is kept as is, not copied, so changes the caller makes show up here.
     */
    public final ArrayList<File> files;
    public File selectedFile;
    public int selectedPosition;
    public DocumentHelper fileActions;
    /**
     * Replaced on every bind; menu actions use the store from the most recent bind.
     */
    public RecentDatabase recentStore;

    public RecentFileListAdapter(FragmentActivity fragmentActivity, ArrayList<File> list) {
        files = list;
        activity = fragmentActivity;
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        RecentFileViewHolder viewHolder = (RecentFileViewHolder) holder;
        fileActions = new DocumentHelper(activity);

        try {
            recentStore = new RecentDatabase(activity);
            recentStore.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        File file = files.get(position);
        viewHolder.titleText.setText(files.get(position).getName());
        viewHolder.iconView.setImageResource(R.drawable.ic_pdf);
        Date date = new Date(file.lastModified());
        // File reports 0 for both lastModified and length when the file is missing, so such a row
        // shows the epoch date and a size of 0.
        long lastModified = file.lastModified();
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(lastModified);
        // The pattern gives a two-digit day, the full month name and a four-digit year, read from
        // the default locale's calendar.
        String formatDate = DateFormat.format("dd MMMM yyyy", calendar).toString();
        viewHolder.dateText.setText(formatDate);
        String formatSize = DocumentHelper.formatSize(file.length());
        viewHolder.sizeText.setText(formatSize);
        // The listeners capture position at bind time; action 0 is for the menu button and 1 for
        // the title.
        viewHolder.menuButton.setOnClickListener(new RecentFileClickListener(this, position, 0));
        viewHolder.titleLayout.setOnClickListener(new RecentFileClickListener(this, position, 1));
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(RecyclerView parent, int viewType) {
        return new RecentFileViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_file_list_view, parent, false));
    }

    @Override
    public final int getItemCount() {
        return files.size();
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        AlertDialog.Builder dialogBuilder;
        View inflate;
        AlertDialog create;
        Button cancel;
        Button ok;
        TextView heading;
        EditText editText;
        if (itemId == R.id.detail_menu) {
            fileActions.showFileDetails(selectedFile);
            return true;
        } else if (itemId == R.id.rename_menu) {
            DocumentHelper documentHelper = fileActions;
            File file = selectedFile;
            // The store is copied to a local when the item is chosen, so the dialog keeps this
            // instance even if a later bind replaces the field.
            RecentDatabase recentStore = this.recentStore;
            dialogBuilder = new AlertDialog.Builder(documentHelper.activity);
            inflate = LayoutInflater.from((Activity) documentHelper.activity).inflate(R.layout.rename_pdf, null);
            dialogBuilder.setView(inflate);
            create = dialogBuilder.create();
            create.setCancelable(true);
            cancel = inflate.findViewById(R.id.cancel1);
            ok = inflate.findViewById(R.id.ok1);
            heading = inflate.findViewById(R.id.heading_re);
            editText = inflate.findViewById(R.id.renameText);
            editText.setText(file.getName().replaceFirst("[.][^.]+$", ""));
            editText.selectAll();
            heading.setText("Rename File");
            cancel.setOnClickListener(new SaveNameClickListener(documentHelper, editText, create, 1));
            // The OK listener gets the store as well as the file, unlike the rename listener in
            // the main file list.
            ok.setOnClickListener(new RenameFileDbClickListener(documentHelper, editText, file, this, recentStore, create));
            create.show();
            editText.requestFocus();
            documentHelper.showKeyboard(editText);
            return true;
        } else if (itemId == R.id.remove_menu) {
            DocumentHelper documentHelper2 = fileActions;
            File file = selectedFile;
            RecentDatabase recentStore = this.recentStore;
            dialogBuilder = new AlertDialog.Builder(documentHelper2.activity);
            dialogBuilder.setTitle(file.getName());
            dialogBuilder.setCancelable(true);
            dialogBuilder.setMessage("Do you want to remove the file?");
            // Remove and delete both use RecentFileRemoveListener. Only the argument order
            // differs, with the file before or after the store, and that order selects a different
            // constructor overload.
            dialogBuilder.setPositiveButton("Yes", new RecentFileRemoveListener(documentHelper2, recentStore, file, this));
            dialogBuilder.setNegativeButton("No", new DismissDialogListener(1));
            create = dialogBuilder.create();
            create.show();
            return true;
        } else if (itemId == R.id.delete_menu) {
            DocumentHelper documentHelper3 = fileActions;
            File file2 = selectedFile;
            RecentDatabase recentStore = this.recentStore;
            dialogBuilder = new AlertDialog.Builder(documentHelper3.activity);
            dialogBuilder.setTitle(file2.getName());
            dialogBuilder.setCancelable(true);
            dialogBuilder.setMessage("Do you want to delete the file?");
            dialogBuilder.setPositiveButton("Yes", new RecentFileRemoveListener(documentHelper3, file2, recentStore, this));
            dialogBuilder.setNegativeButton("No", new DismissDialogListener(0));
            create = dialogBuilder.create();
            create.show();
            return true;
        } else if (itemId != R.id.share_menu) {
            // Ids other than detail, rename, remove, delete and share return false, meaning not
            // handled.
            return false;
        } else {
            fileActions.shareFile(selectedFile);
            return true;
        }
    }
}
