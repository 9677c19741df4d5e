/**
 * Stand-in for the activity side of the activity library's result API, which fragment 1.2.5
 * lacks: a registered launcher starts its contract's intent for a result, and the contract's
 * parsed result is handed to the launcher's callback.
 */
package androidx.activity;

import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.function.Consumer;

public class ResultCallerActivity extends FragmentActivity {
    private static final int FIRST_REQUEST_CODE = 0x100;
    private final ArrayList<Launcher<?, ?>> launchers = new ArrayList<>();

    /**
     * Unlike the library, which throws if an activity registers after it has started, this stub
     * accepts registration at any time and numbers request codes in order from 0x100.
     */
    public final <I, O> Launcher<I, O> registerForActivityResult(ActivityResultContract<I, O> contract, Consumer<O> callback) {
        Launcher<I, O> launcher = new Launcher<>(contract, callback, FIRST_REQUEST_CODE + launchers.size());
        launchers.add(launcher);
        return launcher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int index = requestCode - FIRST_REQUEST_CODE;
        if (index >= 0 && index < launchers.size()) {
            launchers.get(index).deliver(resultCode, data);
        }
    }

    public final class Launcher<I, O> {
        final ActivityResultContract<I, O> contract;
        final Consumer<O> callback;
        final int requestCode;

        Launcher(ActivityResultContract<I, O> contract, Consumer<O> callback, int requestCode) {
            this.contract = contract;
            this.callback = callback;
            this.requestCode = requestCode;
        }

        public void launch(I input) {
            startActivityForResult(contract.createIntent(ResultCallerActivity.this, input), requestCode);
        }

        void deliver(int resultCode, Intent data) {
            callback.accept(contract.parseResult(resultCode, data));
        }
    }
}
