/*
 * Builds a tree of dotted IP addresses read left to right, one octet per level. On an empty rest,
 * merge stores the organization. On '*' or a rest starting with '*.', it sets the all-allowed
 * flag. Otherwise it parses the leading octet and creates or extends the child in that slot. The
 * 256-slot child array is made only when the first child arrives, so a leaf returns null from
 * getChildren.
 */
package pl.edu.sybeto.yadda.aas.ipparser.model.impl;

import java.util.ArrayList;
import java.util.Collection;

import pl.edu.sybeto.yadda.aas.ipparser.model.IIPPart;
import pl.edu.sybeto.yadda.aas.ipparser.model.IPart;

/** IP tree node. The rest of an address is dot-separated octets, possibly ending with '*'. */
public class IPPart implements IIPPart {

    private String organizationName;

    private boolean allChildrenAllowed;

    private IIPPart[] children;

    public IPPart(String rest, String organizationName) {
        merge(rest, organizationName);
    }

    public void merge(String rest, String organizationName) {
        if (rest == null || rest.length() == 0) {
            this.organizationName = organizationName;
            return;
        }
        if ("*".equals(rest) || rest.startsWith("*.")) {
            this.allChildrenAllowed = true;
            this.organizationName = organizationName;
            return;
        }
        // For "10.2.*" the octet is 10 and the child gets "2.*"; a non-numeric octet makes
        // parseInt throw NumberFormatException, and a number outside 0 to 255 indexes outside the
        // array.
        int dot = rest.indexOf('.');
        int octet = Integer.parseInt(dot < 0 ? rest : rest.substring(0, dot));
        String childRest = dot < 0 ? "" : rest.substring(dot + 1);
        if (children == null) {
            children = new IIPPart[256];
        }
        if (children[octet] == null) {
            children[octet] = new IPPart(childRest, organizationName);
        } else {
            children[octet].merge(childRest, organizationName);
        }
    }

    public IIPPart[] getChildren() {
        return children;
    }

    public Collection<IPart> getChildrenAsCollection() {
        Collection<IPart> result = new ArrayList<IPart>();
        if (children != null) {
            for (IIPPart child : children) {
                if (child != null) {
                    result.add(child);
                }
            }
        }
        return result;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public boolean isAllChildrenAllowed() {
        return allChildrenAllowed;
    }
}
