package app.install;

import com.google.android.play.core.install.zza;

/** Receives the install states of an in-app update. */
public interface InstallStateCallback {
    void onStateUpdate(zza state);
}
