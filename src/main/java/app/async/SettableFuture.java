/*
 * Completes a future at most once by compare-and-set of its value field from null, calling
 * postCompletion only after a successful set. A null result is stored as NULL_VALUE so that null
 * keeps meaning "not completed". A failure is wrapped in FailureCause. chainFrom either copies the
 * finished result of another future or stores a SetFuture placeholder and registers it as a
 * listener on that future. If this future is already cancelled, the cancellation is passed on to
 * the source.
 */
package app.async;

import app.futures.PendingResult;

import java.util.Objects;

/**
 * 可手动完成的 future：可以设置一个值、一个异常，或绑定到另一个 future 的结果。
 * 状态一旦完成就不会再改变。
 */
public final class SettableFuture extends FutureBase
{
  /**
   * Returns true only for the call that wins the set; every later call returns false and leaves
   * the stored value as it is.
   */
  public final boolean completeValue(Object value) {
    boolean set = VALUE_UPDATER.casValue(this, null, value == null ? NULL_VALUE : value);
    if (set) {
      postCompletion(this);
    }
    return set;
  }

  /**
   * A null th throws NullPointerException before any compare-and-set is tried.
   */
  public final boolean completeExceptionally(Throwable th) {
    boolean cause = VALUE_UPDATER.casValue(this, null,
      new FailureCause(Objects.requireNonNull(th)));
    if (cause) {
      postCompletion(this);
    }
    return cause;
  }

  public final boolean chainFrom(PendingResult other) {
    Objects.requireNonNull(other);
    Object localValue = this.value;
    if (localValue == null) {
      if (other.isDone()) {
        Object valueToSet = getFutureValue(other);
        // If another thread completed this future first, the set fails and the copied value is
        // dropped.
        if (VALUE_UPDATER.casValue(this, null, valueToSet)) {
          postCompletion(this);
          return true;
        }
        return false;
      } else {
        SetFuture valueToSet = new SetFuture(this, other);
        // Once the placeholder is stored the field is non-null, so completeValue and
        // completeExceptionally fail from here on.
        if (VALUE_UPDATER.casValue(this, null, valueToSet)) {
          Object failure = valueToSet;
          try {
            other.addListener(valueToSet, DirectExecutor.INSTANCE);
          } catch (Throwable t) {
            try {
              failure = new FailureCause(t);
            } catch (final Throwable oomMostLikely) {
              failure = FailureCause.FALLBACK;
            }

            // This set expects the placeholder, so it replaces the value only if nothing has
            // changed it since. The call still returns true.
            VALUE_UPDATER.casValue(this, valueToSet, failure);
          }

          return true;
        }

        // The set was lost, so the value is read again for the cancellation check below.
        localValue = this.value;
      }
    }

    // 已被取消时，把取消传递给来源 future
    if (localValue instanceof Cancellation) {
      other.cancel(((Cancellation) localValue).wasInterrupted);
    }

    return false;
  }


}
