/*
 * Groups certificates in one ArrayList created with the object; getX509Certificates returns that
 * list itself, so callers add and remove certificates through it, duplicates and nulls included.
 */
package org.opensaml.lite.xml.signature;

import java.util.ArrayList;
import java.util.List;

import org.opensaml.lite.common.SAMLObject;

/** X.509 data: certificates (live list). */
public class X509Data implements SAMLObject {

    private static final long serialVersionUID = 1L;

    private final List<X509Certificate> x509Certificates = new ArrayList<X509Certificate>();

    public List<X509Certificate> getX509Certificates() {
        return x509Certificates;
    }
}
