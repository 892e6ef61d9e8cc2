/*
 * Keeps an encrypted key's references in one list created with the object; callers edit it through
 * the getter, as no setter exists.
 */
package org.opensaml.lite.encryption;

import java.util.ArrayList;
import java.util.List;

import org.opensaml.lite.common.SAMLObject;

/** The references of an encrypted key (live list). */
public class ReferenceList implements SAMLObject {

    private static final long serialVersionUID = 1L;

    private final List<ReferenceType> references = new ArrayList<ReferenceType>();

    public List<ReferenceType> getReferences() {
        return references;
    }
}
