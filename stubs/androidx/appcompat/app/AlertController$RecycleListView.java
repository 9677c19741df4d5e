/**
 * Stand-in for the list view type of an alert dialog's item list (a name no registry serves).
 * DialogController only declares a field of this type; the dialogs here show no lists.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.widget.ListView;

public class AlertController$RecycleListView extends ListView {

    public AlertController$RecycleListView(Context context) {
        super(context);
    }
}
