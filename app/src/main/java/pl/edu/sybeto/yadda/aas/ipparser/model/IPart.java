package pl.edu.sybeto.yadda.aas.ipparser.model;

import java.util.Collection;

/**
 * A node of an address tree (IP octets or domain labels) with the organization the addresses
 * below it belong to.
 */
public interface IPart {

    String getOrganizationName();

    void setOrganizationName(String organizationName);

    /** Whether every address below this node is allowed (a '*' wildcard ended the address here). */
    boolean isAllChildrenAllowed();

    /** The child nodes, empty for a leaf. */
    Collection<IPart> getChildrenAsCollection();

    /** Adds the rest of an address (below this node) for an organization. */
    void merge(String rest, String organizationName);
}
