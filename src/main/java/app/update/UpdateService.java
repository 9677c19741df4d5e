package app.update;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import app.service.ServiceConnector;
import app.tasks.TaskSource;

/**
 * The Play Store's update service as the app reaches it. connector exists only where that service
 * is installed; completeUpdate asks the bound service to install the downloaded update.
 */
public final class UpdateService {
    public static final UpdateLogger logger = new UpdateLogger("AppUpdateService");
    public static final int COMPLETE_UPDATE = 1;
    public final ServiceConnector connector;

    public UpdateService(Context context) {
        Intent intent = new Intent("com.google.android.play.core.install.BIND_UPDATE_SERVICE");
        intent.setPackage("com.android.vending");
        boolean installed = !context.getPackageManager().queryIntentServices(intent, 0).isEmpty();
        this.connector = installed ? new ServiceConnector(context, intent) : null;
    }

    public final void completeUpdate(String packageName, TaskSource source) {
        Message message = Message.obtain(null, COMPLETE_UPDATE);
        message.getData().putString("package.name", packageName);
        try {
            new Messenger(connector.binder).send(message);
            source.task.setResult(null);
        } catch (RemoteException e) {
            source.task.setException(e);
        }
    }
}
