/*
 * Defines an identifier class; on top of XObject's id, names and identifiers it keeps the owner as
 * an id and as a personality object, and a formatting string kept as written.
 */
package pl.edu.sybeto.yadda.repo.xml.model;

/**
 * Definition of an identifier class (ISSN, DOI, ...) with its owner and formatting.
 */
public class XIdentifierClass extends XObject {

    private String ownerRef;
    private XPersonality owner;
    private String formatting;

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

    public String getFormatting() {
        return formatting;
    }

    public void setFormatting(String formatting) {
        this.formatting = formatting;
    }


}
