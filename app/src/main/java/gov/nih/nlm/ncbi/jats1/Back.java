/*
 * Binds the JATS1 back element with JAXB. It holds an optional label, any number of titles, and
 * then one list of back-matter children such as ack, ref-list, glossary, notes and sec in their
 * document order. No attributes are mapped.
 */
package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"label", "titles", "acksAndAppGroupsAndBios"})
@XmlRootElement(name = "back", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class Back {
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Label label;
    // Repeated title elements collect here in order, and propOrder writes them after label and
    // before the list below.
    @XmlElement(name = "title", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected java.util.List<Title> titles;
    // The runtime class of each entry picks its element name on marshal, so an Ack becomes ack and
    // a RefList becomes ref-list. Keeping all these kinds in one list preserves their relative
    // order.
    @XmlElements({
        @XmlElement(name = "ack", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Ack.class),
        @XmlElement(name = "app-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = AppGroup.class),
        @XmlElement(name = "bio", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Bio.class),
        @XmlElement(name = "fn-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = FnGroup.class),
        @XmlElement(name = "glossary", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Glossary.class),
        @XmlElement(name = "ref-list", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = RefList.class),
        @XmlElement(name = "notes", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Notes.class),
        @XmlElement(name = "sec", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Sec.class)
    })
    protected java.util.List<Object> acksAndAppGroupsAndBios;

    public Label getLabel() { return this.label; }

    public void setLabel(Label value) { this.label = value; }

    // Created lazily and returned live, so callers add titles through the returned list.
    public java.util.List<Title> getTitles() {
        if (this.titles == null) { this.titles = new ArrayList<>(); }
        return this.titles;
    }

    // Same lazy pattern; an absent field yields an empty list rather than null.
    public java.util.List<Object> getAcksAndAppGroupsAndBios() {
        if (this.acksAndAppGroupsAndBios == null) { this.acksAndAppGroupsAndBios = new ArrayList<>(); }
        return this.acksAndAppGroupsAndBios;
    }
}
