package app.async;

import app.futures.PendingResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Base of the settable future: holds the outcome in one volatile field (null while pending), runs
 * the listeners once on completion and lets get() wait for it.
 */
public abstract class FutureBase implements PendingResult
{
  /** Stored in place of a null result, because null means "not completed yet". */
  static final Object NULL_VALUE = new Object();
  static final ValueUpdater VALUE_UPDATER = new ValueUpdater();

  volatile Object value;
  /** Listeners waiting for completion; null once postCompletion has run them. Guarded by this. */
  private List<Runnable> listeners = new ArrayList<>();

  /** Compare-and-set on the value field. */
  static final class ValueUpdater {
    private final AtomicReferenceFieldUpdater<FutureBase, Object> updater =
      AtomicReferenceFieldUpdater.newUpdater(FutureBase.class, Object.class, "value");

    boolean casValue(FutureBase future, Object expect, Object update) {
      return updater.compareAndSet(future, expect, update);
    }
  }

  /** A failed outcome. */
  static final class FailureCause {
    static final FailureCause FALLBACK =
      new FailureCause(new Throwable("The failure of the future could not be stored"));
    final Throwable exception;

    FailureCause(Throwable exception) {
      this.exception = exception;
    }
  }

  /** A cancelled outcome. */
  static final class Cancellation {
    final boolean wasInterrupted;

    Cancellation(boolean wasInterrupted) {
      this.wasInterrupted = wasInterrupted;
    }
  }

  /** Stored as the value while the owner waits for another future; copies its outcome when run. */
  static final class SetFuture implements Runnable {
    final FutureBase owner;
    final PendingResult future;

    SetFuture(FutureBase owner, PendingResult future) {
      this.owner = owner;
      this.future = future;
    }

    @Override
    public void run() {
      // The owner may have been cancelled meanwhile; then its value is no longer this.
      if (owner.value == this && VALUE_UPDATER.casValue(owner, this, getFutureValue(future))) {
        postCompletion(owner);
      }
    }
  }

  /** Runs each task inline on the calling thread. */
  enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
      command.run();
    }
  }

  /** The outcome of a done future, in the form stored in value. */
  static Object getFutureValue(PendingResult other) {
    if (other instanceof FutureBase) {
      return ((FutureBase) other).value;
    }
    try {
      Object result = other.get();
      return result == null ? NULL_VALUE : result;
    } catch (ExecutionException e) {
      return new FailureCause(e.getCause());
    } catch (CancellationException e) {
      return new Cancellation(false);
    } catch (InterruptedException e) {
      return new FailureCause(e);
    }
  }

  /** Wakes the threads blocked in get() and runs the registered listeners once. */
  static void postCompletion(FutureBase future) {
    List<Runnable> toRun;
    synchronized (future) {
      toRun = future.listeners;
      future.listeners = null;
      future.notifyAll();
    }
    if (toRun != null) {
      for (Runnable listener : toRun) {
        listener.run();
      }
    }
  }

  @Override
  public void addListener(Runnable listener, Executor executor) {
    synchronized (this) {
      if (listeners != null) {
        listeners.add(() -> executor.execute(listener));
        return;
      }
    }
    executor.execute(listener);
  }

  @Override
  public boolean isDone() {
    Object localValue = value;
    return localValue != null && !(localValue instanceof SetFuture);
  }

  @Override
  public boolean isCancelled() {
    return value instanceof Cancellation;
  }

  @Override
  public boolean cancel(boolean mayInterruptIfRunning) {
    Object localValue = value;
    while (localValue == null || localValue instanceof SetFuture) {
      if (VALUE_UPDATER.casValue(this, localValue, new Cancellation(mayInterruptIfRunning))) {
        if (localValue instanceof SetFuture) {
          ((SetFuture) localValue).future.cancel(mayInterruptIfRunning);
        }
        postCompletion(this);
        return true;
      }
      localValue = value;
    }
    return false;
  }

  @Override
  public Object get() throws InterruptedException, ExecutionException {
    synchronized (this) {
      while (!isDone()) {
        wait();
      }
    }
    return getDoneValue(value);
  }

  @Override
  public Object get(long timeout, TimeUnit unit)
    throws InterruptedException, ExecutionException, TimeoutException {
    long deadline = System.nanoTime() + unit.toNanos(timeout);
    synchronized (this) {
      while (!isDone()) {
        long remaining = deadline - System.nanoTime();
        if (remaining <= 0) {
          throw new TimeoutException();
        }
        TimeUnit.NANOSECONDS.timedWait(this, remaining);
      }
    }
    return getDoneValue(value);
  }

  private static Object getDoneValue(Object doneValue) throws ExecutionException {
    if (doneValue instanceof Cancellation) {
      throw new CancellationException();
    }
    if (doneValue instanceof FailureCause) {
      throw new ExecutionException(((FailureCause) doneValue).exception);
    }
    return doneValue == NULL_VALUE ? null : doneValue;
  }
}
