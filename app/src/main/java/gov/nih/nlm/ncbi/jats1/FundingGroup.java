/*
 * Binds a JATS funding-group element, holding award groups, funding statements and open-access
 * notes as three lazily created lists, plus specific-use and xml:lang attributes.
 */
package gov.nih.nlm.ncbi.jats1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Because each child kind has its own list, propOrder writes all award-group children first, then
 * funding-statement, then open-access, whatever order they were read in.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "awardGroups",
        "fundingStatements",
        "openAccesses"
})
@XmlRootElement(name = "funding-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class FundingGroup {

    @XmlElement(name = "award-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected java.util.List<AwardGroup> awardGroups;
    @XmlElement(name = "funding-statement", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected java.util.List<FundingStatement> fundingStatements;
    @XmlElement(name = "open-access", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected java.util.List<OpenAccess> openAccesses;
    // A plain attribute with no namespace; null leaves it out of the output.
    @XmlAttribute(name = "specific-use")
    @XmlSchemaType(name = "anySimpleType")
    protected String specificUse;
    // Because it sits in the XML namespace, this maps to xml:lang rather than to an unprefixed
    // lang attribute.
    @XmlAttribute(name = "lang", namespace = "http://www.w3.org/XML/1998/namespace")
    protected String lang;

    // Creates the list on the first call and returns it live; add to it directly, since there is
    // no setter.
    public java.util.List<AwardGroup> getAwardGroups() {
        if (awardGroups == null) {
            awardGroups = new java.util.ArrayList<AwardGroup>();
        }
        return this.awardGroups;
    }

    public java.util.List<FundingStatement> getFundingStatements() {
        if (fundingStatements == null) {
            fundingStatements = new java.util.ArrayList<FundingStatement>();
        }
        return this.fundingStatements;
    }

    public java.util.List<OpenAccess> getOpenAccesses() {
        if (openAccesses == null) {
            openAccesses = new java.util.ArrayList<OpenAccess>();
        }
        return this.openAccesses;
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
