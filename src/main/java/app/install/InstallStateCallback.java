package app.install;

import com.google.android.play.core.install.InstallState;

/** Receives the install states of an in-app update. */
public interface InstallStateCallback {
    void onStateUpdate(InstallState state);
}
