/*
 * Binds an alternative-name element whose children are name and string-name elements, kept
 * together in one list in the order they appear.
 */
package org.crossref.xschema._1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "namesAndStringNames"
})
@XmlRootElement(name = "alt-name", namespace = "http://www.crossref.org/xschema/1.1")
public class AltName {

    // Each entry is a Name or a StringName; the Java class of an entry decides which element name
    // it is written under.
    @XmlElements({
        @XmlElement(name = "name", namespace = "http://www.crossref.org/xschema/1.1", type = Name.class),
        @XmlElement(name = "string-name", namespace = "http://www.crossref.org/xschema/1.1", type = StringName.class)
    })
    protected List<Object> namesAndStringNames;

    // Creates the list on first call, so it is never null, and returns it live.
    public List<Object> getNamesAndStringNames() {
        if (namesAndStringNames == null) {
            namesAndStringNames = new ArrayList<Object>();
        }
        return this.namesAndStringNames;
    }

}
