package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A single mixed list is the only content, so the order of floats from the source is preserved as
 * written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "alternativesAndBoxedTextsAndChemStructWraps"
})
@XmlRootElement(name = "floats-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class FloatsGroup {

    // Eleven element kinds are told apart by exact class. An object of any other type in this list
    // cannot be marshalled.
    @XmlElements({
        @XmlElement(name = "alternatives", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Alternatives.class),
        @XmlElement(name = "boxed-text", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = BoxedText.class),
        @XmlElement(name = "chem-struct-wrap", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ChemStructWrap.class),
        @XmlElement(name = "fig", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Fig.class),
        @XmlElement(name = "fig-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = FigGroup.class),
        @XmlElement(name = "graphic", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Graphic.class),
        @XmlElement(name = "media", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Media.class),
        @XmlElement(name = "preformat", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Preformat.class),
        @XmlElement(name = "supplementary-material", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = SupplementaryMaterial.class),
        @XmlElement(name = "table-wrap", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = TableWrap.class),
        @XmlElement(name = "table-wrap-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = TableWrapGroup.class)
    })
    protected java.util.List<Object> alternativesAndBoxedTextsAndChemStructWraps;

    /**
     * Gets the value of the alternativesAndBoxedTextsAndChemStructWraps
     * property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the
     * alternativesAndBoxedTextsAndChemStructWraps property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAlternativesAndBoxedTextsAndChemStructWraps().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Alternatives } {@link BoxedText } {@link ChemStructWrap }
     * {@link Fig } {@link FigGroup } {@link Graphic }
     * {@link Media } {@link Preformat } {@link SupplementaryMaterial }
     * {@link TableWrap } {@link TableWrapGroup }
     *
     *
     */
    public java.util.List<Object> getAlternativesAndBoxedTextsAndChemStructWraps() {
        // Created lazily. An untouched group keeps a null field, and it marshals as an empty
        // floats-group element.
        if (alternativesAndBoxedTextsAndChemStructWraps == null) {
            alternativesAndBoxedTextsAndChemStructWraps = new ArrayList<Object>();
        }
        return this.alternativesAndBoxedTextsAndChemStructWraps;
    }

}
