package app.menu;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

/** The items of an anchored popup menu, kept in the framework's PopupMenu that shows them. */
public final class MenuModel extends PopupMenu {

    public MenuModel(Context context, View anchor) {
        super(context, anchor);
    }
}
