/*
 * Binds the JATS <award-group> element for JAXB. Its funding-source, award-id,
 * principal-award-recipient and principal-investigator children share one ordered list. Its
 * attributes map to id, award-type, rid and specific-use. The rid attribute holds object
 * references that resolve against @XmlID fields elsewhere in the same document, and id lets other
 * elements point at this group.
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

/**
 * <p>Java class for the JATS element &lt;award-group&gt;: element content (the elements listed below, in document order).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "fundingSourcesAndAwardIdsAndPrincipalAwardRecipients"
})
@XmlRootElement(name = "award-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class AwardGroup {

    // Each child element name maps to exactly one type. Reading picks the type from the name, and
    // writing picks the name from each item's type. All four kinds share one list, so their
    // interleaving is kept, for example funding-source, award-id, funding-source.
    @XmlElements({
        @XmlElement(name = "funding-source", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = FundingSource.class),
        @XmlElement(name = "award-id", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = AwardId.class),
        @XmlElement(name = "principal-award-recipient", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = PrincipalAwardRecipient.class),
        @XmlElement(name = "principal-investigator", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = PrincipalInvestigator.class)
    })
    protected java.util.List<Object> fundingSourcesAndAwardIdsAndPrincipalAwardRecipients;
    // Collapsed on reading, so " g1 " becomes "g1". @XmlID lets rid attributes elsewhere resolve
    // to this group.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    @XmlAttribute(name = "award-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String awardType;
    // rid is an IDREFS attribute. On reading, each space-separated token is resolved to the object
    // whose @XmlID value matches, so rid="a1 a2" gives a two-item list. On writing, each object's
    // id is written back, separated by spaces. Items must therefore be bound objects that have an
    // @XmlID field, not plain strings.
    @XmlAttribute(name = "rid")
    @XmlIDREF
    @XmlSchemaType(name = "IDREFS")
    protected java.util.List<Object> rids;
    @XmlAttribute(name = "specific-use")
    @XmlSchemaType(name = "anySimpleType")
    protected String specificUse;

    // Lazily creates the child list and returns the same live list on every call. There is no
    // setter.
    public java.util.List<Object> getFundingSourcesAndAwardIdsAndPrincipalAwardRecipients() {
        if (fundingSourcesAndAwardIdsAndPrincipalAwardRecipients == null) {
            fundingSourcesAndAwardIdsAndPrincipalAwardRecipients = new ArrayList<Object>();
        }
        return this.fundingSourcesAndAwardIdsAndPrincipalAwardRecipients;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getAwardType() {
        return awardType;
    }

    public void setAwardType(String value) {
        this.awardType = value;
    }

    // Returns the live reference list. Adding an object here adds its id to rid when the group is
    // written.
    public java.util.List<Object> getRids() {
        if (rids == null) {
            rids = new ArrayList<Object>();
        }
        return this.rids;
    }

    public String getSpecificUse() {
        return specificUse;
    }

    public void setSpecificUse(String value) {
        this.specificUse = value;
    }

}
