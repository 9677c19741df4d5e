package app.menu;

import android.content.Context;
import android.view.View;

/** Shows a menu model at its anchor; popup stays null until the menu is first shown. */
public final class PdfMenuHelper {
    public final MenuModel menu;
    public boolean forceShowIcon;
    public MenuWindow popup;

    public PdfMenuHelper(Context context, MenuModel menu, View anchor) {
        this.menu = menu;
    }

    public final void show() {
        if (popup == null) {
            popup = new MenuWindow(menu);
        }
        popup.setForceShowIcon(forceShowIcon);
        popup.show();
    }
}
