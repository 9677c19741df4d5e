package app.menu;

/** The window a menu model is shown in. */
public final class MenuWindow {
    public final MenuModel menu;

    public MenuWindow(MenuModel menu) {
        this.menu = menu;
    }

    public final void setForceShowIcon(boolean forceShowIcon) {
        menu.setForceShowIcon(forceShowIcon);
    }

    public final void show() {
        menu.show();
    }
}
