/*
 * Holds the views of one recent-file row, found once at creation so that each bind only sets
 * values and listeners.
 */
package app.files;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormerio.pdreader.R;

import app.recycler.ViewHolderBase;

public final class RecentFileViewHolder extends ViewHolderBase {
    public final RelativeLayout titleLayout;
    public final ImageButton menuButton;
    public final ImageView iconView;
    public final TextView titleText;
    public final TextView dateText;
    public final TextView sizeText;

    /**
     * The row is inflated from the same item_file_list_view layout as the main list, so both
     * holders look up the same six ids.
     */
    public RecentFileViewHolder(View view) {
        super(view);
        titleText = view.findViewById(R.id.tv_title);
        sizeText = view.findViewById(R.id.tv_size);
        titleLayout = view.findViewById(R.id.titleView);
        dateText = view.findViewById(R.id.tv_date);
        menuButton = view.findViewById(R.id.btn_menu);
        iconView = view.findViewById(R.id.imageView2);
    }
}
