/*
 * JAXB binding for the note element in the JATS1 namespace. It has an optional label followed by a
 * mixed run of paragraph and product children, plus four optional attributes. The runtime fills
 * and reads the fields directly. Callers add body content by mutating the list from
 * getPSAndProducts.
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
 * Field access binds through the annotated fields. propOrder puts the label ahead of all p and
 * product children when writing.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "label",
        "psAndProducts"
})
@XmlRootElement(name = "note", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class Note {

    // A single optional child. It stays null when the source has no label, and a null value writes
    // no label element.
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Label label;
    // On reading, the element name selects P or Product. On writing, the runtime class selects p
    // or product. Both kinds share this list so their document order is preserved.
    @XmlElements({
            @XmlElement(name = "p", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = P.class),
            @XmlElement(name = "product", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Product.class)
    })
    protected java.util.List<Object> psAndProducts;
    @XmlAttribute(name = "content-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String contentType;
    // Whitespace is collapsed before the value is registered as an XML ID, so " n  2 " is stored
    // as "n 2".
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    @XmlAttribute(name = "specific-use")
    @XmlSchemaType(name = "anySimpleType")
    protected String specificUse;
    // Bound to the reserved xml namespace, so it reads and writes the standard xml:lang attribute.
    @XmlAttribute(name = "lang", namespace = "http://www.w3.org/XML/1998/namespace")
    protected String lang;

    
    public Label getLabel() {
        return label;
    }

    
    public void setLabel(Label value) {
        this.label = value;
    }

    
    // Lazily creates the list and returns the same live instance on later calls. A note read
    // without p or product children keeps a null field until this runs.
    public java.util.List<Object> getPSAndProducts() {
        if (psAndProducts == null) {
            psAndProducts = new ArrayList<>();
        }
        return this.psAndProducts;
    }

    
    public String getContentType() {
        return contentType;
    }

    
    public void setContentType(String value) {
        this.contentType = value;
    }

    
    public String getId() {
        return id;
    }

    
    public void setId(String value) {
        this.id = value;
    }

    
    public String getSpecificUse() {
        return specificUse;
    }

    
    public void setSpecificUse(String value) {
        this.specificUse = value;
    }

    
    public String getLang() {
        return lang;
    }

    
    public void setLang(String value) {
        this.lang = value;
    }

}
