/*
 * Holds one key name string, given to the constructor unchecked (null accepted) and returned as is
 * by getValue.
 */
package org.opensaml.lite.xml.signature;

import org.opensaml.lite.common.SAMLObject;

/** The name of a key. */
public class KeyName implements SAMLObject {

    private static final long serialVersionUID = 1L;

    private String value;

    public KeyName(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
