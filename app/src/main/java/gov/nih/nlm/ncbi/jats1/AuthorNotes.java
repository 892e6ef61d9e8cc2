/*
 * Binds the JATS1 author-notes element with JAXB. An optional label and title come first, followed
 * by one list that mixes corresp, fn and p children in document order, plus id, rid and
 * specific-use attributes.
 */
package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"label", "title", "correspsAndFnsAndPS"})
@XmlRootElement(name = "author-notes", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class AuthorNotes {
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Label label;
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Title title;
    // Each list entry is written as the element whose class matches its runtime type, so the
    // relative order of corresp, fn and p entries survives a round trip.
    @XmlElements({
        @XmlElement(name = "corresp", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Corresp.class),
        @XmlElement(name = "fn", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Fn.class),
        @XmlElement(name = "p", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = P.class)
    })
    protected java.util.List<Object> correspsAndFnsAndPS;
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // JAXB splits the space-separated IDREFS value and replaces each token with the object that
    // carries a matching XmlID in the same document. The list therefore holds the referenced
    // objects rather than id strings, and marshalling writes those objects' ids back.
    @XmlAttribute(name = "rid")
    @XmlIDREF
    @XmlSchemaType(name = "IDREFS")
    protected java.util.List<Object> rids;
    @XmlAttribute(name = "specific-use")
    @XmlSchemaType(name = "anySimpleType")
    protected String specificUse;

    public Label getLabel() { return this.label; }

    public void setLabel(Label value) { this.label = value; }

    public Title getTitle() { return this.title; }

    public void setTitle(Title value) { this.title = value; }

    public java.util.List<Object> getCorrespsAndFnsAndPS() {
        if (this.correspsAndFnsAndPS == null) { this.correspsAndFnsAndPS = new ArrayList<>(); }
        return this.correspsAndFnsAndPS;
    }

    public String getId() { return this.id; }

    public void setId(String value) { this.id = value; }

    // Created lazily and returned live. Add target objects that have an XmlID field, not raw
    // strings, so marshalling can emit their ids.
    public java.util.List<Object> getRids() {
        if (this.rids == null) { this.rids = new ArrayList<>(); }
        return this.rids;
    }

    public String getSpecificUse() { return this.specificUse; }

    public void setSpecificUse(String value) { this.specificUse = value; }
}
