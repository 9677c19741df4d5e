/**
 * Stand-in for an activity result contract (a name no registry serves): m builds the intent to
 * launch from the input, u parses the returned intent and result code.
 */
package androidx.activity.result;

import android.content.Intent;

import androidx.activity.m_2;

public abstract class d_2 {
    public abstract Intent m(m_2 context, Object input);

    public abstract Object u(Intent intent, int resultCode);
}
