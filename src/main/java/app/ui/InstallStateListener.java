/*
 * Reacts to install state updates. Status 11 calls the activity's onUpdateDownloaded. Status 4
 * removes the activity's installStateListener from the update manager's registry. Any other status
 * is only logged. Any exception is caught and printed, so it never leaves the callback.
 */
package app.ui;

import android.util.Log;

import com.google.android.play.core.install.InstallState;
import com.tormerio.pdfreader.MainActivity;

import app.install.InstallStateCallback;

import app.update.AppUpdateManager;

/** 监听更新安装状态：下载完成时提示，安装完成后注销自身。 */
public final class InstallStateListener implements InstallStateCallback {

  public final MainActivity activity;

  public InstallStateListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onStateUpdate(InstallState state) {
    try {
        if (state.installStatus() == 11) {
            this.activity.onUpdateDownloaded();
            return;
        }
    if (state.installStatus() != 4) {
          Log.i("MainActivity", "InstallStateUpdatedListener: state: " + state.installStatus());
          return;
    }
    AppUpdateManager updateManager = activity.updateManager;
    if (updateManager != null) {
        InstallStateListener listener = activity.installStateListener;
        // Locking the manager keeps this removal from interleaving with other code that locks the
        // same manager.
        synchronized(updateManager) { updateManager.listenerRegistry.unregister(listener); }
      }
    } catch (Exception e ) {
        e.printStackTrace();
    }
  }
}
