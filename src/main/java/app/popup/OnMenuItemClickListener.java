package app.popup;

import android.view.MenuItem;

/** Receives the item chosen in a row or viewer popup menu; true when the item was handled. */
public interface OnMenuItemClickListener {
    boolean onMenuItemClick(MenuItem menuItem);
}
