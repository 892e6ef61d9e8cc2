/*
 * Binds the fundref program element, which is a list of assertion children plus a name attribute,
 * and JAXB reads and writes both fields directly.
 */
package org.crossref.fundref;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "assertions"
})
@XmlRootElement(name = "program", namespace = "http://www.crossref.org/fundref.xsd")
public class Program {

    @XmlElement(name = "assertion", namespace = "http://www.crossref.org/fundref.xsd")
    protected List<Assertion> assertions;
    @XmlAttribute(name = "name")
    protected String name;

    // Creates the list on the first call and returns it live, so callers add assertions through
    // it; until then the field stays null and no assertion elements are written.
    public List<Assertion> getAssertions() {
        if (assertions == null) {
            assertions = new ArrayList<Assertion>();
        }
        return this.assertions;
    }

    // Reports fundref when unset, but the field itself stays null, so marshalling still leaves out
    // the name attribute.
    public String getName() {
        if (name == null) {
            return "fundref";
        } else {
            return name;
        }
    }

    public void setName(String value) {
        this.name = value;
    }

}
