package app.errors;

/** An in-app update that failed with an install error code (-9: the update service is unavailable). */
public final class InstallError extends Exception {
    public final int errorCode;

    public InstallError(int errorCode) {
        super("Install Error(" + errorCode + ")");
        this.errorCode = errorCode;
    }
}
