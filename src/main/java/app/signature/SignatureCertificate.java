/*
 * Identifies a signing certificate by a hash taken at construction. equals compares by that hash
 * first, then by full byte content. Subclasses supply the bytes through getCertificateBytes, which
 * equals reads on both sides.
 */
package app.signature;

import android.os.RemoteException;
import android.util.Log;

import app.certificate.CertificateBase;
import app.certificate.CertificateProvider;
import app.wrapper.CertificateWrapper;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * Base class for a signing certificate byte array, compared by its hash and its bytes.
 */
public abstract class SignatureCertificate extends CertificateBase {
    public final int certificateHash;

    public SignatureCertificate(byte[] certificateHash) {
        // Only a 25-byte array is accepted; any other length throws IllegalArgumentException
        // before a hash is stored. The array itself is not kept.
        if (certificateHash.length != 25) {
            throw new IllegalArgumentException();
        } else {
            this.certificateHash = Arrays.hashCode(certificateHash);
        }
    }

    public static byte[] toLatin1Bytes(String input) {
        try {
            // ISO-8859-1 is a charset every Java platform must support, so the AssertionError is
            // not expected to be reached.
            return input.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o != null && o instanceof CertificateProvider) {
            try {
                // Keeps the RemoteException handler below valid for the compiler.
                if (false) {
                    throw (RemoteException) null;
                }
                CertificateProvider provider = (CertificateProvider) o;
                // Matching hashes are checked first as a quick reject. The other object must also
                // be a SignatureCertificate, or the cast throws ClassCastException.
                if (((SignatureCertificate) provider).certificateHash != this.certificateHash) {
                    return false;
                }
                byte[] otherBytes = ((SignatureCertificate) provider).getCertificateBytes();
                byte[] unwrappedBytes = (byte[]) CertificateWrapper.unwrap(new CertificateWrapper(otherBytes));
                return Arrays.equals(this.getCertificateBytes(), unwrappedBytes);
            } catch (RemoteException e) {
                Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.certificateHash;
    }

    public abstract byte[] getCertificateBytes();
}
