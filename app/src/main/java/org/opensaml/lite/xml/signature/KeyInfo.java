package org.opensaml.lite.xml.signature;

import java.util.List;

import org.opensaml.lite.common.SAMLObject;
import org.opensaml.lite.encryption.EncryptedKey;

/** Key information: key names, key values, X.509 data and encrypted keys (live lists). */
public interface KeyInfo extends SAMLObject {

    /**
     * Each getter returns a list of one kind; the plain implementation returns its own live lists.
     */
    List<KeyName> getKeyNames();

    List<KeyValue> getKeyValues();

    List<X509Data> getX509Datas();

    List<EncryptedKey> getEncryptedKeys();
}
