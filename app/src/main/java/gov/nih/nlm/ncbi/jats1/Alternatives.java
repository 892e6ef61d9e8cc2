/*
 * Maps the JATS alternatives element to a Java object holding one ordered list of child elements.
 * Each child comes from a fixed set of twelve element names, and each name is mapped to its own
 * class. Unlike a mixed-content list, this one keeps no character text, only element objects.
 */
package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB bind the list field directly, without calling the getter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "arraiesAndChemStructsAndGraphics"
})
@XmlRootElement(name = "alternatives", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class Alternatives {

    // This is a choice mapping. On unmarshalling, each child's element name picks the class to
    // create. On marshalling, each entry's class picks the element name to write. An entry of any
    // other class has no element name to be written under.
    @XmlElements({
        @XmlElement(name = "array", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Array.class),
        @XmlElement(name = "chem-struct", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ChemStruct.class),
        @XmlElement(name = "graphic", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Graphic.class),
        @XmlElement(name = "inline-graphic", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = InlineGraphic.class),
        @XmlElement(name = "inline-supplementary-material", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = InlineSupplementaryMaterial.class),
        @XmlElement(name = "media", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Media.class),
        @XmlElement(name = "preformat", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Preformat.class),
        @XmlElement(name = "private-char", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = PrivateChar.class),
        @XmlElement(name = "supplementary-material", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = SupplementaryMaterial.class),
        @XmlElement(name = "table", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Table.class),
        @XmlElement(name = "textual-form", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = TextualForm.class),
        @XmlElement(name = "tex-math", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = TexMath.class)
    })
    protected java.util.List<Object> arraiesAndChemStructsAndGraphics;

    /**
     * Gets the value of the arraiesAndChemStructsAndGraphics property.
     */
    public java.util.List<Object> getArraiesAndChemStructsAndGraphics() {
        // The list stays null until unmarshalling fills it or this getter first runs, so callers
        // never receive null.
        if (arraiesAndChemStructsAndGraphics == null) {
            arraiesAndChemStructsAndGraphics = new ArrayList<Object>();
        }
        // Returns the live list. With no setter, children are added or removed through this list.
        return this.arraiesAndChemStructsAndGraphics;
    }

}
