package org.opensaml.lite.saml2.core;

import java.util.List;

import org.joda.time.DateTime;
import org.opensaml.lite.common.SignableSAMLObject;

/** A SAML 2 assertion: an identifier, validity conditions and statements. */
public interface Assertion extends SignableSAMLObject {

    String getID();

    void setID(String id);

    DateTime getIssueInstant();

    void setIssueInstant(DateTime issueInstant);

    Conditions getConditions();

    void setConditions(Conditions conditions);

    /** All statements, live list. */
    List<Statement> getStatements();

    /** The attribute statements among {@link #getStatements()}. */
    List<AttributeStatement> getAttributeStatement();
}
