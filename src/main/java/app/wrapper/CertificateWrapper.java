package app.wrapper;

/** Holds an object handed across as a certificate value; unwrap() gives it back. */
public final class CertificateWrapper {
    public final Object wrapped;

    public CertificateWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static Object unwrap(CertificateWrapper wrapper) {
        return wrapper.wrapped;
    }
}
