package org.opensaml.lite.saml2.core;

import java.util.List;

/** A statement made of attributes. */
public interface AttributeStatement extends Statement {

    /**
     * AttributeStatementImpl returns its live list; attributes are added through it.
     */
    List<Attribute> getAttributes();
}
