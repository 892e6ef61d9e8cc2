/*
 * JAXB binding for the notes element in the JATS1 namespace. It holds optional section metadata, a
 * label and a title, then a mixed block of body-level content, nested sections, and trailing
 * footnote groups, glossaries and reference lists. The runtime fills the fields by element name.
 * Callers read or add children through the lazily created live lists returned by the getters. The
 * java.util.List type is written out in full everywhere because the simple name List refers to the
 * package's own list element class.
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
 * propOrder fixes the order of output. sec-meta, label and title come first, then every entry of
 * the mixed content list, then all sec children, then the fn-group, glossary and ref-list entries.
 * Order is preserved only inside each list, so a source with p, sec, p is written back as p, p,
 * sec.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "secMeta",
        "label",
        "title",
        "addressesAndAlternativesAndArraies",
        "secs",
        "fnGroupsAndGlossariesAndRefLists"
})
@XmlRootElement(name = "notes", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class Notes {

    // Optional single children like this stay null when absent. Writing a null value emits no
    // element.
    @XmlElement(name = "sec-meta", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected SecMeta secMeta;
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Label label;
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Title title;
    // On reading, each element name maps to exactly one class. On writing, the object's runtime
    // class selects the element name. Only instances of the classes listed here can be written
    // from this list. Keeping all these kinds in one list keeps their relative document order.
    @XmlElements({
            @XmlElement(name = "address", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Address.class),
            @XmlElement(name = "alternatives", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Alternatives.class),
            @XmlElement(name = "array", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Array.class),
            @XmlElement(name = "boxed-text", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = BoxedText.class),
            @XmlElement(name = "chem-struct-wrap", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ChemStructWrap.class),
            @XmlElement(name = "fig", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Fig.class),
            @XmlElement(name = "fig-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = FigGroup.class),
            @XmlElement(name = "graphic", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Graphic.class),
            @XmlElement(name = "media", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Media.class),
            @XmlElement(name = "preformat", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Preformat.class),
            @XmlElement(name = "supplementary-material", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = SupplementaryMaterial.class),
            @XmlElement(name = "table-wrap", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = TableWrap.class),
            @XmlElement(name = "table-wrap-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = TableWrapGroup.class),
            @XmlElement(name = "disp-formula", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = DispFormula.class),
            @XmlElement(name = "disp-formula-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = DispFormulaGroup.class),
            @XmlElement(name = "def-list", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = DefList.class),
            @XmlElement(name = "list", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = List.class),
            @XmlElement(name = "tex-math", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = TexMath.class),
            @XmlElement(name = "p", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = P.class),
            @XmlElement(name = "related-article", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = RelatedArticle.class),
            @XmlElement(name = "related-object", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = RelatedObject.class),
            @XmlElement(name = "disp-quote", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = DispQuote.class),
            @XmlElement(name = "speech", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Speech.class),
            @XmlElement(name = "statement", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Statement.class),
            @XmlElement(name = "verse-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = VerseGroup.class)
    })
    protected java.util.List<Object> addressesAndAlternativesAndArraies;
    // Nested sections get their own list, so all of them are written after the mixed content above
    // regardless of where they sat in the source.
    @XmlElement(name = "sec", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected java.util.List<Sec> secs;
    // Footnote groups, glossaries and reference lists share one list so their order among
    // themselves survives a read and write. Together they are written last.
    @XmlElements({
            @XmlElement(name = "fn-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = FnGroup.class),
            @XmlElement(name = "glossary", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Glossary.class),
            @XmlElement(name = "ref-list", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = RefList.class)
    })
    protected java.util.List<Object> fnGroupsAndGlossariesAndRefLists;
    // The adapter collapses whitespace, trimming ends and squeezing runs, before the value acts as
    // a document-wide XML ID.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    @XmlAttribute(name = "notes-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String notesType;
    @XmlAttribute(name = "specific-use")
    @XmlSchemaType(name = "anySimpleType")
    protected String specificUse;
    // Bound to the reserved xml namespace, so this is the xml:lang attribute rather than a JATS1
    // one.
    @XmlAttribute(name = "lang", namespace = "http://www.w3.org/XML/1998/namespace")
    protected String lang;

    
    public SecMeta getSecMeta() {
        return secMeta;
    }

    
    public void setSecMeta(SecMeta value) {
        this.secMeta = value;
    }

    
    public Label getLabel() {
        return label;
    }

    
    public void setLabel(Label value) {
        this.label = value;
    }

    
    public Title getTitle() {
        return title;
    }

    
    public void setTitle(Title value) {
        this.title = value;
    }

    
    // Creates the list on first call and returns the same instance afterwards. Changes made
    // through the returned list are exactly what gets marshalled.
    public java.util.List<Object> getAddressesAndAlternativesAndArraies() {
        if (addressesAndAlternativesAndArraies == null) {
            addressesAndAlternativesAndArraies = new ArrayList<>();
        }
        return this.addressesAndAlternativesAndArraies;
    }

    
    // Same lazy pattern as the mixed content getter. An empty list and a never-touched null field
    // both write no sec elements.
    public java.util.List<Sec> getSecs() {
        if (secs == null) {
            secs = new ArrayList<>();
        }
        return this.secs;
    }

    
    // Returns the live back-matter list, creating it if needed. Entries added here are written
    // after all sections.
    public java.util.List<Object> getFnGroupsAndGlossariesAndRefLists() {
        if (fnGroupsAndGlossariesAndRefLists == null) {
            fnGroupsAndGlossariesAndRefLists = new ArrayList<>();
        }
        return this.fnGroupsAndGlossariesAndRefLists;
    }

    
    public String getId() {
        return id;
    }

    
    public void setId(String value) {
        this.id = value;
    }

    
    public String getNotesType() {
        return notesType;
    }

    
    public void setNotesType(String value) {
        this.notesType = value;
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
