// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml.policy;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import an.xacml.context.Decision;

/** An obligation of a policy: identifier, the decision it comes with and the attributes it assigns. */
public class Obligation {

    private final URI obligationId;

    private final Decision fulfillOn;

    private final List<AttributeAssignment> attributeAssignments = new ArrayList<AttributeAssignment>();

    public Obligation(URI obligationId, Decision fulfillOn) {
        this.obligationId = obligationId;
        this.fulfillOn = fulfillOn;
    }

    public URI getObligationId() {
        return obligationId;
    }

    public Decision getFulfillOn() {
        return fulfillOn;
    }

    public List<AttributeAssignment> getAttributeAssignments() {
        return attributeAssignments;
    }

    /** An attribute an obligation assigns. */
    public static class AttributeAssignment {

        private final URI attributeId;

        private final AttributeValue value;

        public AttributeAssignment(URI attributeId, AttributeValue value) {
            this.attributeId = attributeId;
            this.value = value;
        }

        public URI getAttributeId() {
            return attributeId;
        }

        public AttributeValue getValue() {
            return value;
        }
    }
}
