package gov.nih.nlm.ncbi.jats1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Only an attribute is bound, so the element has no content.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "fig-count", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class FigCount {

    /**
     * Marked required, but JAXB does not enforce this on its own. A null count marshals with the
     * attribute missing unless schema validation is on. It is kept as a whitespace-collapsed
     * string, so a non-numeric token is accepted.
     */
    @XmlAttribute(name = "count", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NMTOKEN")
    protected String count;

    /**
     * Gets the value of the count property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCount() {
        // The count is returned as text. Callers must parse it themselves and handle a missing or
        // non-numeric value.
        return count;
    }

    /**
     * Sets the value of the count property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setCount(String value) {
        this.count = value;
    }

}
