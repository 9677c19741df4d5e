package app.certificate;

/** Marks an object that supplies signing certificate bytes. */
public interface CertificateProvider {
}
