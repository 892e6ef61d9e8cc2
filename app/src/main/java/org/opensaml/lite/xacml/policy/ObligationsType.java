/*
 * Container for a result's obligations, kept in one final list that starts empty and is handed out
 * directly for callers to fill.
 */
package org.opensaml.lite.xacml.policy;

import java.util.ArrayList;
import java.util.List;

import org.opensaml.lite.common.SAMLObject;

/** The obligations of a result (live list). */
public class ObligationsType implements SAMLObject {

    private static final long serialVersionUID = 1L;

    private final List<ObligationType> obligations = new ArrayList<ObligationType>();

    public List<ObligationType> getObligations() {
        return obligations;
    }
}
