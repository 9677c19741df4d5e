/*
 * Shows a list of FileItem entries as rows and carries out the row popup-menu actions.
 * onBindViewHolder fills a row and attaches FileItemClickListener to the menu button and the
 * title. The menu listener stores selectedFile and selectedPosition here, and onMenuItemClick then
 * acts on that file through the DocumentHelper held in fileActions. Rename and delete open dialogs
 * whose buttons hand off to other listeners along with this adapter.
 */
package app.files;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tormerio.pdreader.R;

import app.dialog.AlertDialog;
import app.dialog.DocumentHelper;
import app.model.FileItem;
import app.popup.OnMenuItemClickListener;
import app.recycler.AdapterBase;
import app.recycler.ViewHolderBase;

import java.io.File;
import java.util.List;

public final class FileListAdapter extends AdapterBase implements OnMenuItemClickListener {
    public final Activity activity;
    /**
     * A new DocumentHelper replaces this on each bind, so menu actions use the one from the most
     * recent bind.
     */
    public DocumentHelper fileActions;
    public List<FileItem> files;
    /**
     * The row menu click sets this before the menu appears; it is null until a menu has been
     * opened.
     */
    public File selectedFile;
    public int selectedPosition;

    public FileListAdapter(FragmentActivity fragmentActivity, List<FileItem> list) {
        files = list;
        activity = fragmentActivity;
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(RecyclerView recyclerView, int i) {
        return new FileViewHolder(LayoutInflater.from(recyclerView.getContext())
                .inflate(R.layout.item_file_list_view, recyclerView, false));
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        FileViewHolder fileViewHolder = (FileViewHolder) holder;
        fileActions = new DocumentHelper(activity);
        fileViewHolder.titleText.setText(files.get(position).name);
        fileViewHolder.iconView.setImageResource(R.drawable.ic_pdf);
        fileViewHolder.dateText.setText(files.get(position).date);
        fileViewHolder.sizeText.setText(files.get(position).size);

        ((FileViewHolder) holder).menuButton.setOnClickListener(new FileItemClickListener(this, position, 0));
        ((FileViewHolder) holder).titleLayout.setOnClickListener(new FileItemClickListener(this, position, 1));
    }

    @Override
    public final int getItemCount() {
        return files.size();
    }

    /**
     * Returns true for detail, rename, delete and share, and false for any other id.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.detail_menu) {
            fileActions.showFileDetails(selectedFile);
            return true;
        } else {
            AlertDialog.Builder dialogBuilder;
            View inflate;
            AlertDialog create;
            Button cancel;
            Button ok;
            TextView heading;
            EditText editText;
            if (itemId == R.id.rename_menu) {
                DocumentHelper documentHelper = fileActions;
                File file = selectedFile;
                dialogBuilder = new AlertDialog.Builder(documentHelper.activity);
                inflate = LayoutInflater.from((Activity) documentHelper.activity).inflate(R.layout.rename_pdf, null);
                dialogBuilder.setView(inflate);
                create = dialogBuilder.create();
                create.setCancelable(true);
                cancel = (Button) inflate.findViewById(R.id.cancel1);
                ok = (Button) inflate.findViewById(R.id.ok1);
                heading = inflate.findViewById(R.id.heading_re);

                editText = inflate.findViewById(R.id.renameText);
                // The regex drops only the last extension, e.g. report.final.pdf becomes
                // report.final; a name with no dot stays whole.
                editText.setText(file.getName().replaceFirst("[.][^.]+$", ""));
                // Selecting the whole name lets the first keystroke replace it.
                editText.selectAll();
                heading.setText("Rename File");

                cancel.setOnClickListener(new SaveNameClickListener(documentHelper, editText, create, 0));

                ok.setOnClickListener(new RenameFileClickListener(documentHelper, editText, file, this, create));
                create.show();
                editText.requestFocus();
                documentHelper.showKeyboard(editText);

                return true;
            } else if (itemId == R.id.delete_menu) {
                DocumentHelper documentHelper2 = fileActions;
                File file2 = selectedFile;
                // The position is the one recorded when the menu opened, and it goes to the delete
                // listener together with this adapter.
                int position = selectedPosition;
                dialogBuilder = new AlertDialog.Builder(documentHelper2.activity);
                dialogBuilder.setTitle(file2.getName());
                dialogBuilder.setCancelable(true);
                dialogBuilder.setMessage("Do you want to delete the file?");
                dialogBuilder.setPositiveButton("Yes", new DeleteFileClickListener(file2, this, position));
                // The No button only dismisses the dialog.
                dialogBuilder.setNegativeButton("No", new DismissDialogListener(2));
                create = dialogBuilder.create();
                create.show();
                return true;
            } else if (itemId != R.id.share_menu) {
                return false;
            } else {
                fileActions.shareFile(selectedFile);
                return true;
            }
        }
    }
}
