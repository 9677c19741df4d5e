package app.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import java.util.ArrayList;

/**
 * Binds a service and runs the requests given to it once the service is connected, on its own
 * handler thread.
 */
public final class ServiceConnector implements ServiceConnection {
    public final Context context;
    public final Intent intent;
    public IBinder binder;
    private final ArrayList<Runnable> pending = new ArrayList<>();
    private Handler handler;

    public ServiceConnector(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    public final synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("ServiceConnector");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    /** Runs on the handler thread; false when the service cannot be bound. */
    public final boolean run(Runnable request) {
        if (binder != null) {
            request.run();
            return true;
        }
        pending.add(request);
        if (pending.size() > 1 || context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
            return true;
        }
        // Not queued: the next request tries to bind again.
        pending.remove(request);
        return false;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        getHandler().post(() -> {
            binder = service;
            for (Runnable request : pending) {
                request.run();
            }
            pending.clear();
        });
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        getHandler().post(() -> binder = null);
    }
}
