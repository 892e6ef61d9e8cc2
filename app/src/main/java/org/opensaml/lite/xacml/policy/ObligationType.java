/*
 * Obligation whose identifier is fixed at construction and is not checked for null. Its assignment
 * list is created empty with the object and is the same list on every call, so assignments are
 * added by changing it.
 */
package org.opensaml.lite.xacml.policy;

import java.util.ArrayList;
import java.util.List;

import org.opensaml.lite.common.SAMLObject;

/** An obligation: its identifier and the attributes it assigns (live list). */
public class ObligationType implements SAMLObject {

    private static final long serialVersionUID = 1L;

    private final String obligationId;

    private final List<AttributeAssignmentType> attributeAssignments = new ArrayList<AttributeAssignmentType>();

    public ObligationType(String obligationId) {
        this.obligationId = obligationId;
    }

    public String getObligationId() {
        return obligationId;
    }

    public List<AttributeAssignmentType> getAttributeAssignments() {
        return attributeAssignments;
    }
}
