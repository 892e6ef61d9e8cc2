/*
 * Binds the JATS tfoot element for JAXB. Footer rows are kept as tr children in one ordered list,
 * and the id, content-type, style and alignment attributes live in string fields that JAXB reads
 * and writes directly.
 */
package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for the JATS element &lt;tfoot&gt;: element content (the elements listed below, in document order).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "trs"
})
@XmlRootElement(name = "tfoot", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class Tfoot {

    // Tr is the only class mapped here, and each entry is written as a tr element in list order.
    // The Object element type means callers cast entries to Tr when reading.
    @XmlElements({
        @XmlElement(name = "tr", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Tr.class)
    })
    protected java.util.List<Object> trs;
    // When read, the id attribute is trimmed and has its inner whitespace runs collapsed by
    // CollapsedStringAdapter. @XmlID makes it the key for IDREF fields pointing at this footer.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    @XmlAttribute(name = "content-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String contentType;
    @XmlAttribute(name = "style")
    @XmlSchemaType(name = "anySimpleType")
    protected String style;
    @XmlAttribute(name = "align")
    @XmlSchemaType(name = "anySimpleType")
    protected String align;
    // The underscore avoids the Java keyword char; the bound attribute name is still char.
    @XmlAttribute(name = "char")
    @XmlSchemaType(name = "anySimpleType")
    protected String _char;
    // The offset stays as unparsed text, so "50%" and "2em" are both stored verbatim.
    @XmlAttribute(name = "charoff")
    @XmlSchemaType(name = "anySimpleType")
    protected String charoff;
    @XmlAttribute(name = "valign")
    @XmlSchemaType(name = "anySimpleType")
    protected String valign;

    // Lazily creates the row list and then always hands back the same live instance. Adding rows
    // to it is the only way to set them, as there is no setter.
    public java.util.List<Object> getTrs() {
        if (trs == null) {
            trs = new ArrayList<Object>();
        }
        return this.trs;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String value) {
        this.contentType = value;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String value) {
        this.style = value;
    }

    public String getAlign() {
        return align;
    }

    public void setAlign(String value) {
        this.align = value;
    }

    public String get_char() {
        return _char;
    }

    public void set_char(String value) {
        this._char = value;
    }

    public String getCharoff() {
        return charoff;
    }

    public void setCharoff(String value) {
        this.charoff = value;
    }

    public String getValign() {
        return valign;
    }

    public void setValign(String value) {
        this.valign = value;
    }

}
