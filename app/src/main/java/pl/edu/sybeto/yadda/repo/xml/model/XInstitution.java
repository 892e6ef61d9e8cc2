package pl.edu.sybeto.yadda.repo.xml.model;

/**
 * An institution defined in a BWMETA document, possibly part of a parent institution.
 */
public class XInstitution extends XPersonality {

    /**
     * parentRef and parent are set independently; setting one leaves the other as it was.
     */
    private String parentRef;
    private XInstitution parent;

    public String getParentRef() {
        return parentRef;
    }

    public void setParentRef(String parentRef) {
        this.parentRef = parentRef;
    }

    public XInstitution getParent() {
        return parent;
    }

    public void setParent(XInstitution parent) {
        this.parent = parent;
    }
}
