package pl.edu.sybeto.yadda.aas.ipparser.model;

/** A node of the IP tree: one octet; children are indexed by the next octet's value. */
public interface IIPPart extends IPart {

    /** Children by octet value (256 slots), or null for a leaf. */
    IIPPart[] getChildren();
}
