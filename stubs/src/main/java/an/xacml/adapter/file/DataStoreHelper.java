// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml.adapter.file;

import java.net.URI;

import org.w3c.dom.Element;

import an.xacml.PolicySyntaxException;

/** Reads identifiers of policy documents. */
public final class DataStoreHelper {

    private DataStoreHelper() {
    }

    public static URI getPolicyOrPolicySetId(Element root) throws PolicySyntaxException {
        String id = root.hasAttribute("PolicyId") ? root.getAttribute("PolicyId") : root.getAttribute("PolicySetId");
        if (id == null || id.length() == 0) {
            throw new PolicySyntaxException("Element " + root.getLocalName() + " has no PolicyId or PolicySetId");
        }
        return URI.create(id);
    }
}
