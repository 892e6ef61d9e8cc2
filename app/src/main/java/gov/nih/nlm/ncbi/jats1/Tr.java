/*
 * Binds a JATS tr element to a Java object. It holds a row's child cells in document order along
 * with the same formatting attributes that Thead carries. Thead keeps its rows as a list of these
 * objects, and each Tr keeps a single list that mixes the two cell types. JAXB fills the fields
 * directly, so the accessors serve application code only. A null attribute is left out when the
 * object is marshalled.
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
 * <p>Java class for the JATS element &lt;tr&gt;: element content (the elements listed below, in document order).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "thsAndTds"
})
@XmlRootElement(name = "tr", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class Tr {

    // th and td children go into one list in their document order, so a row read as th, td, td
    // holds a Th at index 0 and Td objects at 1 and 2. Because the list is typed as Object,
    // callers test each entry with instanceof before casting it.
    @XmlElements({
        @XmlElement(name = "th", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Th.class),
        @XmlElement(name = "td", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Td.class)
    })
    protected java.util.List<Object> thsAndTds;
    // Whitespace is collapsed on unmarshal, so " r1 " is read as "r1". The value is also
    // registered as an XML ID, so @XmlIDREF fields can point to this row.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // Like the attributes below it, this is stored as the raw string read, without a whitespace
    // adapter or value check.
    @XmlAttribute(name = "content-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String contentType;
    @XmlAttribute(name = "style")
    @XmlSchemaType(name = "anySimpleType")
    protected String style;
    @XmlAttribute(name = "align")
    @XmlSchemaType(name = "anySimpleType")
    protected String align;
    @XmlAttribute(name = "char")
    @XmlSchemaType(name = "anySimpleType")
    protected String _char;
    @XmlAttribute(name = "charoff")
    @XmlSchemaType(name = "anySimpleType")
    protected String charoff;
    @XmlAttribute(name = "valign")
    @XmlSchemaType(name = "anySimpleType")
    protected String valign;

    // Creates the list lazily and returns the live list, so callers add, remove or reorder cells
    // directly on it. Marshalling writes the cells in list order. A new row gives an empty list,
    // never null.
    public java.util.List<Object> getThsAndTds() {
        if (thsAndTds == null) {
            thsAndTds = new ArrayList<Object>();
        }
        return this.thsAndTds;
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

    // char is a Java keyword, so the field and its accessors carry an underscore. The XML
    // attribute is still named char.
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
