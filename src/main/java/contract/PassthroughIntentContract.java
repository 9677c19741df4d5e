/*
 * An activity-result contract that launches the given intent as is and returns the result code and
 * data intent together as an ActivityResult.
 */
package contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

public final class PassthroughIntentContract extends ActivityResultContract<Intent, ActivityResult> {
    // The given intent is launched unchanged.
    @Override
    public final Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public final ActivityResult parseResult(int resultCode, Intent intent) {
        // Neither value is checked or changed; a null data intent is kept.
        return new ActivityResult(resultCode, intent);
    }
}
