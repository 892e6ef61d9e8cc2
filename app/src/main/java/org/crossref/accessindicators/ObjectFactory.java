package org.crossref.accessindicators;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the org.crossref.accessindicators package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _FreeToRead_QNAME = new QName("http://www.crossref.org/AccessIndicators.xsd", "free_to_read");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: org.crossref.accessindicators
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Program }
     *
     */
    public Program createProgram() {
        return new Program();
    }

    /**
     * Create an instance of {@link LicenseRef }
     *
     */
    public LicenseRef createLicenseRef() {
        return new LicenseRef();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Object }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/AccessIndicators.xsd", name = "free_to_read")
    public JAXBElement<Object> createFreeToRead(Object value) {
        // Scope null marks a global element. Declared type Object means any value may be wrapped,
        // and the value's actual type decides how its content is written.
        return new JAXBElement<Object>(_FreeToRead_QNAME, Object.class, null, value);
    }

}
