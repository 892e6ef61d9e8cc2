package org.crossref.xschema._1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "databaseMetadata",
    "componentList",
    "datasets"
})
@XmlRootElement(name = "database", namespace = "http://www.crossref.org/xschema/1.1")
public class Database {

    // Marked required, so a database written without metadata leaves out a mandatory element; the
    // setter itself accepts null and checks nothing.
    @XmlElement(name = "database_metadata", namespace = "http://www.crossref.org/xschema/1.1", required = true)
    protected DatabaseMetadata databaseMetadata;
    @XmlElement(name = "component_list", namespace = "http://www.crossref.org/xschema/1.1")
    protected ComponentList componentList;
    // Each dataset becomes a repeated dataset element after component_list, following the order
    // set in propOrder.
    @XmlElement(name = "dataset", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<Dataset> datasets;

    /**
     * Gets the value of the databaseMetadata property.
     * 
     * @return
     *     possible object is
     *     {@link DatabaseMetadata }
     *     
     */
    public DatabaseMetadata getDatabaseMetadata() {
        return databaseMetadata;
    }

    /**
     * Sets the value of the databaseMetadata property.
     * 
     * @param value
     *     allowed object is
     *     {@link DatabaseMetadata }
     *     
     */
    public void setDatabaseMetadata(DatabaseMetadata value) {
        this.databaseMetadata = value;
    }

    /**
     * Gets the value of the componentList property.
     * 
     * @return
     *     possible object is
     *     {@link ComponentList }
     *     
     */
    public ComponentList getComponentList() {
        return componentList;
    }

    /**
     * Sets the value of the componentList property.
     * 
     * @param value
     *     allowed object is
     *     {@link ComponentList }
     *     
     */
    public void setComponentList(ComponentList value) {
        this.componentList = value;
    }

    /**
     * Gets the value of the datasets property.
     * 
     */
    public List<Dataset> getDatasets() {
        // The list is created on first access and returned live, so callers add datasets to it
        // directly; there is no setter. An empty list and a null field both produce no dataset
        // elements.
        if (datasets == null) {
            datasets = new ArrayList<Dataset>();
        }
        return this.datasets;
    }

}
