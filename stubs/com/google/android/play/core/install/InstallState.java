/**
 * Stand-in for an in-app update install state (the Play Store's side, a host not rebuilt here): its
 * install status.
 */
package com.google.android.play.core.install;

public final class InstallState {
    private final int installStatus;

    public InstallState(int installStatus) {
        this.installStatus = installStatus;
    }

    public int installStatus() {
        return installStatus;
    }
}
