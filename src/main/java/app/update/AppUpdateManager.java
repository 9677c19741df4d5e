package app.update;

import android.content.Context;

import com.google.android.play.core.install.InstallStateRegistry;

/**
 * In-app update client: completes a downloaded update through the update service, and keeps the
 * listeners of install states.
 */
public final class AppUpdateManager {
    public final Context context;
    public final UpdateService service;
    public final InstallStateRegistry listenerRegistry;

    public AppUpdateManager(Context context) {
        this.context = context;
        this.service = new UpdateService(context);
        this.listenerRegistry = new InstallStateRegistry();
    }
}
