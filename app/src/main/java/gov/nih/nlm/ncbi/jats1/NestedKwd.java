/*
 * JAXB binding for the nested-kwd element in the JATS1 namespace. It holds keywords, compound
 * keywords and further nested-kwd children, so instances form a keyword tree of any depth. The
 * runtime reads and writes the fields directly. Callers change child content through the live
 * lists the getters return, because the lists have no setters.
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
 * With field access the field annotations, not the accessors, drive binding. propOrder writes
 * every kwd and compound-kwd child before any nested-kwd child.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "kwdsAndCompoundKwds",
        "nestedKwds"
})
@XmlRootElement(name = "nested-kwd", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class NestedKwd {

    // On reading, the element name picks the class, kwd to Kwd and compound-kwd to CompoundKwd. On
    // writing, the object's class picks the element name. The relative order of the two kinds is
    // kept because they share one list.
    @XmlElements({
            @XmlElement(name = "kwd", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Kwd.class),
            @XmlElement(name = "compound-kwd", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = CompoundKwd.class)
    })
    protected java.util.List<Object> kwdsAndCompoundKwds;
    // Each entry is itself a NestedKwd, which is what makes the structure recursive.
    @XmlElement(name = "nested-kwd", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected java.util.List<NestedKwd> nestedKwds;
    // The adapter collapses whitespace before the value serves as a document-wide XML ID, so " k
    // 1 " becomes "k 1".
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    @XmlAttribute(name = "content-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String contentType;

    
    // Creates the list on first call and returns that same instance afterwards. Adding to the
    // returned list is therefore how children reach the marshalled output.
    public java.util.List<Object> getKwdsAndCompoundKwds() {
        if (kwdsAndCompoundKwds == null) {
            kwdsAndCompoundKwds = new ArrayList<>();
        }
        return this.kwdsAndCompoundKwds;
    }

    
    public java.util.List<NestedKwd> getNestedKwds() {
        if (nestedKwds == null) {
            nestedKwds = new ArrayList<>();
        }
        return this.nestedKwds;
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

}
