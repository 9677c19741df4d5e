/*
 * Holds the views of one file-list row, looked up once when the row is inflated. Binding can then
 * set text, the icon and click listeners without searching again.
 */
package app.files;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormerio.pdreader.R;

import app.recycler.ViewHolderBase;

public final class FileViewHolder extends ViewHolderBase {
    public final TextView titleText;
    public final TextView sizeText;
    public final RelativeLayout titleLayout;
    public final TextView dateText;
    public final ImageButton menuButton;
    public final ImageView iconView;

    /**
     * Each lookup expects its id in item_file_list_view; a missing id leaves that field null.
     */
    public FileViewHolder(View view) {
        super(view);
        titleText = view.findViewById(R.id.tv_title);
        sizeText = view.findViewById(R.id.tv_size);
        titleLayout = view.findViewById(R.id.titleView);
        dateText = view.findViewById(R.id.tv_date);
        menuButton = view.findViewById(R.id.btn_menu);
        iconView = view.findViewById(R.id.imageView2);
    }
}
