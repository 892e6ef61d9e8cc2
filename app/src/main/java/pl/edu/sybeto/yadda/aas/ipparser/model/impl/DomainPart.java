/*
 * Builds a tree of domain names read right to left. On an empty rest, merge marks this node as the
 * end of a listed domain. On '*' it allows every subdomain here. Otherwise it splits off the
 * rightmost label and creates or extends that child. Repeated merges share nodes for a common
 * suffix, and the last merge at a node sets its organization name.
 */
package pl.edu.sybeto.yadda.aas.ipparser.model.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import pl.edu.sybeto.yadda.aas.ipparser.model.IDomainPart;
import pl.edu.sybeto.yadda.aas.ipparser.model.IPart;

/** Domain tree node. The rest of a domain is its labels left of this one; '*' allows every subdomain. */
public class DomainPart implements IDomainPart {

    private String organizationName;

    private boolean allChildrenAllowed;

    private boolean endOfAllowedDomainPath;

    private final Map<String, IDomainPart> children = new HashMap<String, IDomainPart>();

    public DomainPart(String rest, String organizationName) {
        merge(rest, organizationName);
    }

    public void merge(String rest, String organizationName) {
        if (rest == null || rest.length() == 0) {
            this.endOfAllowedDomainPath = true;
            this.organizationName = organizationName;
            return;
        }
        if ("*".equals(rest)) {
            this.allChildrenAllowed = true;
            this.organizationName = organizationName;
            return;
        }
        int dot = rest.lastIndexOf('.');
        String label = rest.substring(dot + 1);
        String childRest = dot < 0 ? "" : rest.substring(0, dot);
        IDomainPart child = children.get(label);
        if (child == null) {
            children.put(label, new DomainPart(childRest, organizationName));
        } else {
            child.merge(childRest, organizationName);
        }
    }

    public Map<String, IDomainPart> getChildren() {
        return children;
    }

    public Collection<IPart> getChildrenAsCollection() {
        // Returns a new list, so adding to or removing from it leaves the children map unchanged.
        return new ArrayList<IPart>(children.values());
    }

    public boolean isEndOfAllowedDomainPath() {
        return endOfAllowedDomainPath;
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
