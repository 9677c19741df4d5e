package app.futures;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/** A future whose completion can be observed by listeners run on a given executor. */
public interface PendingResult extends Future<Object> {

    /** Runs the listener on the executor once this future is done, at once if it already is. */
    void addListener(Runnable listener, Executor executor);
}
