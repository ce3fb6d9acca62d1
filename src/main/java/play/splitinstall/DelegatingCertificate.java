/*
 * Wraps an X509Certificate and forwards every query, validity check and signature check to it.
 * Only getEncoded is left overridable, so a subclass can swap the encoded bytes while every other
 * answer still comes from the wrapped certificate. The inherited equals and hashCode are based on
 * getEncoded, so such an override also changes how wrapped certificates compare.
 */
package play.splitinstall;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Set;

/**
 * A class that delegates all functions to the wrapped {@link X509Certificate}.
 */
public class DelegatingCertificate extends X509Certificate {
    /**
     * Held for the life of the wrapper; every method reads it on each call, so later state of the
     * wrapped certificate is always reflected.
     */
    public final X509Certificate delegate;

    /**
     * The delegate is not checked here, so a null value fails only on the first forwarded call.
     */
    public DelegatingCertificate(X509Certificate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void checkValidity() throws CertificateExpiredException, CertificateNotYetValidException {
        // Throws if the current time lies outside the delegate's notBefore to notAfter range.
        this.delegate.checkValidity();
    }

    @Override
    public final int getBasicConstraints() {
        // Returns the delegate's path-length limit, or -1 when it is not a CA certificate.
        return this.delegate.getBasicConstraints();
    }

    @Override
    public final Set<String> getCriticalExtensionOIDs() {
        return this.delegate.getCriticalExtensionOIDs();
    }

    @Override
    public byte[] getEncoded() throws CertificateEncodingException {
        // Not final, unlike the other overrides, so that subclasses such as EncodedCertificate can
        // return different encoded bytes.
        return this.delegate.getEncoded();
    }

    @Override
    public final byte[] getExtensionValue(String id) {
        // The id is an OID string in dotted form, and the result is the DER-encoded extension
        // value or null when the extension is absent.
        return this.delegate.getExtensionValue(id);
    }

    @Override
    public final Principal getIssuerDN() {
        return this.delegate.getIssuerDN();
    }

    @Override
    public final boolean[] getIssuerUniqueID() {
        return this.delegate.getIssuerUniqueID();
    }

    @Override
    public final boolean[] getKeyUsage() {
        // The flags come from the delegate's key usage extension, or null when it has none.
        return this.delegate.getKeyUsage();
    }

    @Override
    public final Set<String> getNonCriticalExtensionOIDs() {
        return this.delegate.getNonCriticalExtensionOIDs();
    }

    @Override
    public final Date getNotAfter() {
        return this.delegate.getNotAfter();
    }

    @Override
    public final Date getNotBefore() {
        return this.delegate.getNotBefore();
    }

    @Override
    public final PublicKey getPublicKey() {
        // Verification against this key uses the delegate's own key, not anything derived from a
        // replaced encoding.
        return this.delegate.getPublicKey();
    }

    @Override
    public final BigInteger getSerialNumber() {
        return this.delegate.getSerialNumber();
    }

    @Override
    public final String getSigAlgName() {
        return this.delegate.getSigAlgName();
    }

    @Override
    public final String getSigAlgOID() {
        return this.delegate.getSigAlgOID();
    }

    @Override
    public final byte[] getSigAlgParams() {
        return this.delegate.getSigAlgParams();
    }

    @Override
    public final byte[] getSignature() {
        // Signature and signed part both come from the delegate, so they match its original
        // encoding even when getEncoded is overridden.
        return this.delegate.getSignature();
    }

    @Override
    public final Principal getSubjectDN() {
        return this.delegate.getSubjectDN();
    }

    @Override
    public final boolean[] getSubjectUniqueID() {
        return this.delegate.getSubjectUniqueID();
    }

    @Override
    public final byte[] getTBSCertificate() throws CertificateEncodingException {
        // These are the signed bytes of the delegate, which verify checks against.
        return this.delegate.getTBSCertificate();
    }

    @Override
    public final int getVersion() {
        return this.delegate.getVersion();
    }

    @Override
    public final boolean hasUnsupportedCriticalExtension() {
        return this.delegate.hasUnsupportedCriticalExtension();
    }

    @Override
    public final String toString() {
        // Printing shows the delegate's text, so the wrapper is not visible in logs.
        return this.delegate.toString();
    }

    @Override
    public final void verify(PublicKey key) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, SignatureException, CertificateException {
        // Checks the delegate's signature with the given key and throws on any mismatch or
        // unavailable algorithm.
        this.delegate.verify(key);
    }

    @Override
    public final void checkValidity(Date date) throws CertificateExpiredException, CertificateNotYetValidException {
        // Same range check as checkValidity, but against the given date rather than now.
        this.delegate.checkValidity(date);
    }

    @Override
    public final void verify(PublicKey key, String sigProvider) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, SignatureException, CertificateException {
        // Like verify(key), but the signature engine comes from the named provider.
        this.delegate.verify(key, sigProvider);
    }
}
