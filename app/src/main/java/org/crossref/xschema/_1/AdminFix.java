/*
 * Binds the admin_fix element, which has no content and carries only an xpath attribute.
 */
package org.crossref.xschema._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "admin_fix", namespace = "http://www.crossref.org/xschema/1.1")
public class AdminFix {

    /**
     * The attribute is unqualified. required = true shapes a generated schema, but the field stays
     * null unless the input is validated.
     */
    @XmlAttribute(name = "xpath", required = true)
    protected String xpath;

    public String getXpath() {
        return xpath;
    }

    public void setXpath(String value) {
        this.xpath = value;
    }

}
