/*
 * Implements KeyInfo with four ArrayLists, one per kind of key information, created with the
 * object and never replaced because the fields are final. Each getter returns its list itself, not
 * a copy, so callers fill the KeyInfo by adding to the returned lists; the four lists are
 * independent and keep insertion order.
 */
package org.opensaml.lite.xml.signature.impl;

import java.util.ArrayList;
import java.util.List;

import org.opensaml.lite.encryption.EncryptedKey;
import org.opensaml.lite.xml.signature.KeyInfo;
import org.opensaml.lite.xml.signature.KeyName;
import org.opensaml.lite.xml.signature.KeyValue;
import org.opensaml.lite.xml.signature.X509Data;

/** Plain {@link KeyInfo}. */
public class KeyInfoImpl implements KeyInfo {

    private static final long serialVersionUID = 1L;

    private final List<KeyName> keyNames = new ArrayList<KeyName>();

    private final List<KeyValue> keyValues = new ArrayList<KeyValue>();

    private final List<X509Data> x509Datas = new ArrayList<X509Data>();

    private final List<EncryptedKey> encryptedKeys = new ArrayList<EncryptedKey>();

    public List<KeyName> getKeyNames() {
        return keyNames;
    }

    public List<KeyValue> getKeyValues() {
        return keyValues;
    }

    public List<X509Data> getX509Datas() {
        return x509Datas;
    }

    public List<EncryptedKey> getEncryptedKeys() {
        return encryptedKeys;
    }
}
