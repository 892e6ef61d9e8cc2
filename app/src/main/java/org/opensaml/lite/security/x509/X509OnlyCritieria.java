package org.opensaml.lite.security.x509;

import org.opensaml.lite.security.Criteria;

/**
 * Marker criteria signaling that only X509Credentials are of interest.
 *
 */
public class X509OnlyCritieria implements Criteria {

}
