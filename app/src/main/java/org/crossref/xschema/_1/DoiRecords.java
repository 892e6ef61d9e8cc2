package org.crossref.xschema._1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Container for a sequence of doi_record elements, all in the same namespace.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "doiRecords"
})
@XmlRootElement(name = "doi_records",
               namespace = "http://www.crossref.org/xschema/1.1")
public class DoiRecords {

    @XmlElement(name = "doi_record",
                namespace = "http://www.crossref.org/xschema/1.1")
    protected List<DoiRecord> doiRecords;

    /**
     * Gets the value of the doiRecords property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the doiRecords property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDoiRecords().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DoiRecord }
     * 
     * 
     */
    public List<DoiRecord> getDoiRecords() {
        // Lazy creation: never null. Records are added through the returned list, since there is
        // no setter. An empty list marshals to an empty doi_records element.
        if (doiRecords == null) {
            doiRecords = new ArrayList<DoiRecord>();
        }
        return this.doiRecords;
    }

}
