package app.tasks;

/** The outcome of an asynchronous request: a result or an exception, set once. */
public final class TaskResult {
    public boolean complete;
    public Object result;
    public Exception exception;

    public final synchronized void setResult(Object result) {
        if (!complete) {
            complete = true;
            this.result = result;
        }
    }

    public final synchronized void setException(Exception exception) {
        if (!complete) {
            complete = true;
            this.exception = exception;
        }
    }
}
