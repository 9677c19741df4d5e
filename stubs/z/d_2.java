/** Stand-in under a name no registry serves; hands on to the real ActivityCompat. */
package z;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class d_2 {

    public static void b0(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
