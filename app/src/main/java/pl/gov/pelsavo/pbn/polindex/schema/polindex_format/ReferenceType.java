/*
 * Binds one reference element whose text content is the citation itself, with no child elements.
 */
package pl.gov.pelsavo.pbn.polindex.schema.polindex_format;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for the complex type reference_type: one reference as text.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reference_type", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format", propOrder = {
    "value"
})
public class ReferenceType {

    // XmlValue makes this field the element's whole text content, which is why the type can hold
    // no element fields besides it.
    @XmlValue
    protected String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
