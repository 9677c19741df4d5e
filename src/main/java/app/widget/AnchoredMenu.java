package app.widget;

import android.content.Context;
import android.view.View;

import app.menu.MenuModel;
import app.popup.OnMenuItemClickListener;

/**
 * A popup menu anchored to a view. Its items are inflated into menu, and a chosen item goes to
 * itemClickListener.
 */
public final class AnchoredMenu {
    public final MenuModel menu;
    public OnMenuItemClickListener itemClickListener;

    public AnchoredMenu(Context context, View anchor) {
        menu = new MenuModel(context, anchor);
        menu.setOnMenuItemClickListener(item -> itemClickListener != null && itemClickListener.onMenuItemClick(item));
    }

    public final void inflate(int menuRes) {
        menu.inflate(menuRes);
    }
}
