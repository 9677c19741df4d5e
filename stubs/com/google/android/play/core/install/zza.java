/** Stand-in for an in-app update install state (a name no registry serves): the install status in a. */
package com.google.android.play.core.install;

public final class zza {
    public final int a;

    public zza(int a) {
        this.a = a;
    }
}
