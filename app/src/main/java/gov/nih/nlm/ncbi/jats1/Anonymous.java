/*
 * Binds the empty JATS <anonymous> element for JAXB. Its only data is the specific-use attribute,
 * so an instance whose field is null is written as a bare anonymous element with no attributes.
 */
package gov.nih.nlm.ncbi.jats1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for the JATS element &lt;anonymous&gt;: no content.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "anonymous", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class Anonymous {

    /**
     * Kept as written, with no conversion by JAXB.
     */
    @XmlAttribute(name = "specific-use")
    @XmlSchemaType(name = "anySimpleType")
    protected String specificUse;

    public String getSpecificUse() {
        return specificUse;
    }

    public void setSpecificUse(String value) {
        this.specificUse = value;
    }

}
