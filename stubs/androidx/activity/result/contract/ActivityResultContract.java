/**
 * Stand-in for an activity result contract of the activity library's result API, which fragment
 * 1.2.5 lacks: createIntent builds the intent to launch from the input, parseResult parses the
 * returned result code and intent.
 */
package androidx.activity.result.contract;

import android.content.Context;
import android.content.Intent;

public abstract class ActivityResultContract<I, O> {
    public abstract Intent createIntent(Context context, I input);

    public abstract O parseResult(int resultCode, Intent intent);
}
