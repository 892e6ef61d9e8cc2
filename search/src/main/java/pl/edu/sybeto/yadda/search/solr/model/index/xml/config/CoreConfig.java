/*
 * JAXB-bound core entry of solr.xml, with a required name and an optional instance directory.
 */
package pl.edu.sybeto.yadda.search.solr.model.index.xml.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * A core entry of the Solr home's solr.xml; its instance directory is named after the core.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public final class CoreConfig {

    @XmlAttribute(required = true)
    private String name;

    @XmlAttribute
    private String instanceDir;

    /**
     * No-argument constructor for JAXB; both attributes then come from the XML.
     */
    public CoreConfig() {
    }

    public CoreConfig(String name) {
        // The instance directory copies the name, so a core named articles is given the instance
        // directory articles.
        this.name = name;
        this.instanceDir = name;
    }

    public String getName() {
        return name;
    }

    public String getInstanceDir() {
        return instanceDir;
    }

    @Override
    public String toString() {
        return "CoreConfig [name=" + name + ", instanceDir=" + instanceDir + "]";
    }
}
