/**
 * Stand-in for the Play Store's side of in-app updates, a host that is not rebuilt here: it keeps
 * the registered install-state callbacks and hands each install status it publishes to them. On
 * this machine a test plays the Play Store by calling publish.
 */
package com.google.android.play.core.install;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.install.InstallStateCallback;

public final class InstallStateRegistry {
    private final List<InstallStateCallback> callbacks = new CopyOnWriteArrayList<>();

    public final void register(InstallStateCallback callback) {
        callbacks.add(callback);
    }

    public final void unregister(InstallStateCallback callback) {
        callbacks.remove(callback);
    }

    public final void publish(int installStatus) {
        InstallState state = new InstallState(installStatus);
        for (InstallStateCallback callback : callbacks) {
            callback.onStateUpdate(state);
        }
    }
}
