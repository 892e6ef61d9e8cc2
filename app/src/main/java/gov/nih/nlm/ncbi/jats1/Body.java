/*
 * Binds the JATS1 body element with JAXB. Block content such as paragraphs, figures, tables, lists
 * and formulas goes into one ordered list, sections into a second list, and an optional signature
 * block into a single field, and propOrder writes them in that order. The List.class reference
 * resolves to the package's own element class named List, which is why every collection field
 * spells out java.util.List.
 */
package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"addressesAndAlternativesAndArraies", "secs", "sigBlock"})
@XmlRootElement(name = "body", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class Body {
    // A choice of twenty-five block elements. Each entry's runtime class selects its element name
    // on marshal, so a P is written as p and a TableWrap as table-wrap.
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
    // Sections are held apart from the block list, so marshalling writes every block item before
    // the first sec and all secs before sig-block. Relative order is kept only within each list.
    @XmlElement(name = "sec", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected java.util.List<Sec> secs;
    // A single optional signature block, written last; null means there is none.
    @XmlElement(name = "sig-block", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected SigBlock sigBlock;
    @XmlAttribute(name = "specific-use")
    @XmlSchemaType(name = "anySimpleType")
    protected String specificUse;

    // Returns the live block list, creating it empty on the first call. There is no setter, so
    // callers edit this list directly.
    public java.util.List<Object> getAddressesAndAlternativesAndArraies() {
        if (this.addressesAndAlternativesAndArraies == null) { this.addressesAndAlternativesAndArraies = new ArrayList<>(); }
        return this.addressesAndAlternativesAndArraies;
    }

    // Same lazy pattern for sections, so a body with no sec yields an empty list, not null.
    public java.util.List<Sec> getSecs() {
        if (this.secs == null) { this.secs = new ArrayList<>(); }
        return this.secs;
    }

    // Returns null when the body had no sig-block and none was set.
    public SigBlock getSigBlock() { return this.sigBlock; }

    public void setSigBlock(SigBlock value) { this.sigBlock = value; }

    public String getSpecificUse() { return this.specificUse; }

    public void setSpecificUse(String value) { this.specificUse = value; }
}
