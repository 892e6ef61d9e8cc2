/*
 * Identifier value under an identifier class, held both as the class id from the document and as
 * the class object; the two are set independently and never compared here.
 */
package pl.edu.sybeto.yadda.repo.xml.model;

/**
 * Identifier of an element (or cite, person): a value under an identifier class.
 */
public class XIdentifier {

    private String idClassRef;
    private XIdentifierClass idClass;
    private String text;

    public String getIdClassRef() {
        return idClassRef;
    }

    public void setIdClassRef(String idClassRef) {
        this.idClassRef = idClassRef;
    }

    public XIdentifierClass getIdClass() {
        return idClass;
    }

    public void setIdClass(XIdentifierClass idClass) {
        this.idClass = idClass;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }


}
