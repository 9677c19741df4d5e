/**
 * Stand-in for the alert dialog controller's list view type (the library keeps its controller out
 * of reach). DialogController only declares a field of this type; the dialogs here show no lists.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.widget.ListView;

public final class AlertController {

    public static class RecycleListView extends ListView {

        public RecycleListView(Context context) {
            super(context);
        }
    }
}
