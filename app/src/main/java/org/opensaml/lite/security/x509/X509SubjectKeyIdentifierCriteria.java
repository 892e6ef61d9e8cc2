package org.opensaml.lite.security.x509;

import org.opensaml.lite.security.Criteria;

/** Criteria representing an X509 Subject Key Identifier. */
public final class X509SubjectKeyIdentifierCriteria implements Criteria {

    /** X509 Subject Key Identifier. */
    private byte[] subjectKeyIdentifier;

    /**
     * Constructor.
     * 
     * @param ski X509 Subject Key Identifier
     * 
     * @throws IllegalArgumentException thrown if the subject key identifier is null or empty
     */
    public X509SubjectKeyIdentifierCriteria(byte[] ski) {
        setSubjectKeyIdentifier(ski);
    }

    /**
     * Gets the X509 subject key identifier.
     * 
     * @return X509 subject key identifier
     */
    public byte[] getSubjectKeyIdentifier() {
        return subjectKeyIdentifier;
    }

    /**
     * Sets the X509 subject key identifier.
     * 
     * @param ski X509 subject key identifier
     * 
     * @throws IllegalArgumentException thrown if the subject key identifier is null or empty
     */
    public void setSubjectKeyIdentifier(byte[] ski) {
        // Null and zero-length identifiers are rejected, so a non-null getter result always has at
        // least one byte. The array is stored as given, so later changes by the caller show
        // through.
        if (ski != null && ski.length != 0) {
            subjectKeyIdentifier = ski;
        } else {
            throw new IllegalArgumentException("Subject key identifier criteria value must be non-null and non-empty");
        }
    }
}
