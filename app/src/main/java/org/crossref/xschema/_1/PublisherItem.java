/*
 * Binds a publisher_item element made of repeatable item_number entries followed by identifier
 * entries. Both are held in lazily created lists that callers fill through the getters, since
 * there are no setters.
 */
package org.crossref.xschema._1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "itemNumbers",
    "identifiers"
})
@XmlRootElement(name = "publisher_item", namespace = "http://www.crossref.org/xschema/1.1")
public class PublisherItem {

    @XmlElement(name = "item_number", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<ItemNumber> itemNumbers;
    @XmlElement(name = "identifier", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<Identifier> identifiers;

    // Returns the same live list on every call, creating it on first use. Because of propOrder,
    // item_number elements are written before any identifier elements.
    public List<ItemNumber> getItemNumbers() {
        if (itemNumbers == null) {
            itemNumbers = new ArrayList<ItemNumber>();
        }
        return this.itemNumbers;
    }

    public List<Identifier> getIdentifiers() {
        if (identifiers == null) {
            identifiers = new ArrayList<Identifier>();
        }
        return this.identifiers;
    }
}
