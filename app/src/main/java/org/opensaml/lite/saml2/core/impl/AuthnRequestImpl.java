/*
 * Authentication request whose identifier comes from a new generator at construction. The
 * identifier is final and has no setter, so it stays fixed for the object's life. The issue
 * instant is null until set.
 */
package org.opensaml.lite.saml2.core.impl;

import org.joda.time.DateTime;
import org.opensaml.lite.common.impl.AbstractSignableSAMLObject;
import org.opensaml.lite.common.impl.SecureRandomIdentifierGenerator;
import org.opensaml.lite.saml2.core.AuthnRequest;

/** Plain {@link AuthnRequest}; a new request gets a random identifier. */
public class AuthnRequestImpl extends AbstractSignableSAMLObject implements AuthnRequest {

    private static final long serialVersionUID = 1L;

    private final String id = new SecureRandomIdentifierGenerator().generateIdentifier();

    private DateTime issueInstant;

    public String getID() {
        return id;
    }

    public DateTime getIssueInstant() {
        return issueInstant;
    }

    public void setIssueInstant(DateTime issueInstant) {
        this.issueInstant = issueInstant;
    }
}
