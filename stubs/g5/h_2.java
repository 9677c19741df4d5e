/** Stand-in under a name no registry serves; hands on to the real ContextCompat. */
package g5;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class h_2 {

    /** 0 when the permission is granted. */
    public static int h(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
