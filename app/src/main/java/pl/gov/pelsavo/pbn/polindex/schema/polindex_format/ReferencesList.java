/*
 * JAXB wrapper for an article's repeated reference-text elements, each read into a ReferenceType
 * in document order.
 */
package pl.gov.pelsavo.pbn.polindex.schema.polindex_format;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for the complex type references_list: the article's references as citation texts.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "references_list", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format", propOrder = {
    "referenceText"
})
public class ReferencesList {

    @XmlElement(name = "reference-text", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format")
    protected List<ReferenceType> referenceText;

    // Lazily created live list; references are added to it directly, since there is no setter, and
    // an absent element leaves the getter returning an empty list.
    public List<ReferenceType> getReferenceText() {
        if (referenceText == null) {
            referenceText = new ArrayList<ReferenceType>();
        }
        return this.referenceText;
    }

}
