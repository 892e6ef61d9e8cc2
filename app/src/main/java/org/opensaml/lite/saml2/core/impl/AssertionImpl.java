/*
 * Assertion kept in plain fields. Each instance takes its identifier from a new generator when it
 * is built, and statements of every kind share one list, which getAttributeStatement filters by
 * type.
 */
package org.opensaml.lite.saml2.core.impl;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.opensaml.lite.common.impl.AbstractSignableSAMLObject;
import org.opensaml.lite.common.impl.SecureRandomIdentifierGenerator;
import org.opensaml.lite.saml2.core.Assertion;
import org.opensaml.lite.saml2.core.AttributeStatement;
import org.opensaml.lite.saml2.core.Conditions;
import org.opensaml.lite.saml2.core.Statement;

/** Plain {@link Assertion}; a new assertion gets a random identifier. */
public class AssertionImpl extends AbstractSignableSAMLObject implements Assertion {

    private static final long serialVersionUID = 1L;

    /**
     * Generated once per instance at construction, and setID overwrites it.
     */
    private String id = new SecureRandomIdentifierGenerator().generateIdentifier();

    private DateTime issueInstant;

    private Conditions conditions;

    /**
     * Final and returned directly by getStatements, so adding to that list is how statements reach
     * the assertion.
     */
    private final List<Statement> statements = new ArrayList<Statement>();

    public String getID() {
        return id;
    }

    public void setID(String id) {
        this.id = id;
    }

    public DateTime getIssueInstant() {
        return issueInstant;
    }

    public void setIssueInstant(DateTime issueInstant) {
        this.issueInstant = issueInstant;
    }

    public Conditions getConditions() {
        return conditions;
    }

    public void setConditions(Conditions conditions) {
        this.conditions = conditions;
    }

    public List<Statement> getStatements() {
        return statements;
    }

    /**
     * Builds a new list on each call, so editing it leaves statements untouched. Order follows
     * statements: [attribute A, other, attribute B] gives [A, B], and with no matches the list is
     * empty.
     */
    public List<AttributeStatement> getAttributeStatement() {
        List<AttributeStatement> result = new ArrayList<AttributeStatement>();
        for (Statement statement : statements) {
            if (statement instanceof AttributeStatement) {
                result.add((AttributeStatement) statement);
            }
        }
        return result;
    }
}
