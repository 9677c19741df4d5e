package contract;

import android.content.Intent;

import androidx.activity.m_2;
import androidx.activity.result.a_2;
import androidx.activity.result.d_2;

/**
 * Launch contract whose input is already an Intent.
 */
public final class PassthroughIntentContract extends d_2 {
    // The given intent is launched unchanged.
    @Override
    public final Intent m(m_2 context, Object input) {
        // Any input that is not an Intent throws ClassCastException.
        Intent intent = (Intent) input;
        return intent;
    }

    @Override
    public final Object u(Intent intent, int i) {
        return new a_2(intent, i);
    }
}
