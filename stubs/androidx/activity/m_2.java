/**
 * Stand-in for the activity base that launches result contracts (fragment 1.2.5 brings no result
 * API): a registered launcher starts its contract's intent for a result, and the contract's
 * parsed result is handed to the launcher's callback.
 */
package androidx.activity;

import android.content.Intent;

import androidx.activity.result.d_2;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.function.Consumer;

public class m_2 extends FragmentActivity {
    private static final int FIRST_REQUEST_CODE = 0x100;
    private final ArrayList<Launcher> launchers = new ArrayList<>();

    public final Launcher registerForActivityResult(d_2 contract, Consumer<Object> callback) {
        Launcher launcher = new Launcher(contract, callback, FIRST_REQUEST_CODE + launchers.size());
        launchers.add(launcher);
        return launcher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int index = requestCode - FIRST_REQUEST_CODE;
        if (index >= 0 && index < launchers.size()) {
            Launcher launcher = launchers.get(index);
            launcher.callback.accept(launcher.contract.u(data, resultCode));
        }
    }

    public final class Launcher {
        final d_2 contract;
        final Consumer<Object> callback;
        final int requestCode;

        Launcher(d_2 contract, Consumer<Object> callback, int requestCode) {
            this.contract = contract;
            this.callback = callback;
            this.requestCode = requestCode;
        }

        public void launch(Object input) {
            startActivityForResult(contract.m(m_2.this, input), requestCode);
        }
    }
}
