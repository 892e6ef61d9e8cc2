package org.opensaml.lite.saml2.core;

import org.joda.time.DateTime;
import org.opensaml.lite.common.SignableSAMLObject;

/** A request for authentication, signed by the requesting service. */
public interface AuthnRequest extends SignableSAMLObject {

    /**
     * There is no setter; AuthnRequestImpl fixes a random ID at creation.
     */
    String getID();

    DateTime getIssueInstant();

    void setIssueInstant(DateTime issueInstant);
}
