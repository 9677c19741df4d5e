package app.certificate;

/** Base class of the certificate providers. */
public abstract class CertificateBase implements CertificateProvider {
}
