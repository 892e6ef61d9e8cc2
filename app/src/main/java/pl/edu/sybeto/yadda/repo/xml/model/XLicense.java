/*
 * Defines a license; on top of XObject's fields it keeps the owner as an id and as a personality
 * object.
 */
package pl.edu.sybeto.yadda.repo.xml.model;

/**
 * Definition of a license with its owner.
 */
public class XLicense extends XObject {

    private String ownerRef;
    private XPersonality owner;

    public String getOwnerRef() {
        return ownerRef;
    }

    public void setOwnerRef(String ownerRef) {
        this.ownerRef = ownerRef;
    }

    public XPersonality getOwner() {
        return owner;
    }

    public void setOwner(XPersonality owner) {
        this.owner = owner;
    }


}
