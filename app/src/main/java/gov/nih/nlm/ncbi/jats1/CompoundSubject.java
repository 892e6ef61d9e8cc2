/*
 * Binds a compound-subject element: an ordered list of subject-part children with id and
 * content-type attributes. JAXB fills it through field access, and callers edit it through the
 * live list that getCompoundSubjectParts returns.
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
 * <p>Java class for the JATS element &lt;compound-subject&gt;: element content (the elements listed below, in document order).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "compoundSubjectParts"
})
@XmlRootElement(name = "compound-subject", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class CompoundSubject {

    // Every unmarshalled child becomes a CompoundSubjectPart entry, kept in document order; the
    // list is typed Object, but only this one mapping is declared.
    @XmlElements({
        @XmlElement(name = "compound-subject-part", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = CompoundSubjectPart.class)
    })
    protected java.util.List<Object> compoundSubjectParts;
    // Collapsed on unmarshal, so "s  2" and " s 2 " both become "s 2". The value must be unique
    // among IDs in the document.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    @XmlAttribute(name = "content-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String contentType;

    // Never returns null: an absent list is replaced by a new empty ArrayList kept in the field,
    // and callers add or remove parts on that same list.
    public java.util.List<Object> getCompoundSubjectParts() {
        if (compoundSubjectParts == null) {
            compoundSubjectParts = new ArrayList<Object>();
        }
        return this.compoundSubjectParts;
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
