package play.splitinstall;

import java.security.cert.X509Certificate;

/**
 * An {@link X509Certificate} wrapper that overrides {@code getEncoded} to return a custom value.
 */
public final class EncodedCertificate extends DelegatingCertificate {
    public final byte[] encoded;

    public EncodedCertificate(X509Certificate delegate, byte[] encoded) {
        super(delegate);
        this.encoded = encoded;
    }

    /**
     * Drops the checked exception and returns the stored array itself, so callers can change it.
     */
    @Override
    public final byte[] getEncoded() {
        return encoded;
    }
}
