package pl.edu.sybeto.yadda.repo.utils;

import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.XMLConstants;
import javax.xml.validation.SchemaFactory;

import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.jdom.transform.JDOMSource;
import org.xml.sax.SAXException;

import pl.edu.sybeto.yadda.desklight.model.reference.ExternalReferenceFactory;

/**
 * Base of the serializers that read and write objects as XML in one target namespace with JDOM,
 * optionally checked against an XML schema.
 */
public abstract class JDOMSerializerBase {

    /** Form of dates with time in the documents (an xsd:dateTime). */
    private static final String DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";

    /** Creates the references to other objects read from the documents. */
    protected ExternalReferenceFactory extRefFactory;

    public ExternalReferenceFactory getReferenceFactory() {
        return extRefFactory;
    }

    public void setReferenceFactory(ExternalReferenceFactory extRefFactory) {
        this.extRefFactory = extRefFactory;
    }

    /**
     * @return the URI of the namespace of the documents
     */
    public abstract String getTargetNamespaceUri();

    /**
     * @return the class path location of the XML schema of the documents, or null when there is none
     */
    public String getSchemaLocation() {
        // A subclass without a schema keeps this null, and validate then returns without checking
        // anything.
        return null;
    }

    protected Namespace getTns() {
        // No prefix is given, so this is a default namespace for the URI.
        return Namespace.getNamespace(getTargetNamespaceUri());
    }

    protected SAXBuilder getBuilder() {
        // A fresh builder on every call, so builders are never shared between threads.
        return new SAXBuilder();
    }

    /**
     * Checks the document against the schema of {@link #getSchemaLocation()}, if there is one.
     * @throws JDOMException when the document does not conform or the schema cannot be read
     */
    protected void validate(Document doc) throws JDOMException {
        String location = getSchemaLocation();
        if (location == null) {
            return;
        }
        // Found through the class loader, so location is a path from the class path root with no
        // leading slash.
        URL schema = getClass().getClassLoader().getResource(location);
        if (schema == null) {
            throw new JDOMException("XML schema " + location + " not found on the class path");
        }
        try {
            // The schema is compiled again on every call.
            SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(schema).newValidator()
                    .validate(new JDOMSource(doc));
        } catch (SAXException e) {
            throw new JDOMException("Document does not conform to " + location + ": " + e.getMessage(), e);
        } catch (java.io.IOException e) {
            throw new JDOMException("Validating against " + location + " failed", e);
        }
    }

    /**
     * @return the date as an xsd:dateTime, or null for null
     */
    protected String formatDateTime(Date date) {
        // A new SimpleDateFormat on every call, because one instance cannot be shared between
        // threads. The default time zone is written with its offset, e.g.
        // 2010-03-05T14:30:00.000+01:00, or Z for UTC.
        return date == null ? null : new SimpleDateFormat(DATE_TIME).format(date);
    }

    /**
     * @return the date of an xsd:dateTime written by {@link #formatDateTime(Date)}, or null for a blank text
     * @throws IllegalArgumentException when the text is not such a date
     */
    protected Date parseDateTime(String text) {
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        try {
            // Trimmed first, so surrounding spaces are accepted. The offset in the text fixes the
            // instant, whatever the default time zone is.
            return new SimpleDateFormat(DATE_TIME).parse(text.trim());
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a date and time: " + text, e);
        }
    }
}
