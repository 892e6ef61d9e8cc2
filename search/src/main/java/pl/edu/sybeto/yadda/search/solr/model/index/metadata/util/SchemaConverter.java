package pl.edu.sybeto.yadda.search.solr.model.index.metadata.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import pl.edu.sybeto.yadda.search.solr.configuration.metadata.Schema;
import pl.edu.sybeto.yadda.search.solr.model.index.xml.metadata.XmlSchema;
import pl.edu.sybeto.yadda.service.search.SearchException;

/**
 * Converts a schema to and from the older XML schema model. Both models write the same
 * &lt;schema&gt; document, so a conversion writes one and reads it as the other; properties the
 * older model does not know are left out.
 */
public final class SchemaConverter {

    private SchemaConverter() {
    }

    /**
     * Reads the schema's own XML model and rewrites it in the older model. A JAXB failure becomes
     * a SearchException that keeps the cause.
     */
    public static XmlSchema schemaToXmlSchema(Schema schema) throws SearchException {
        return (XmlSchema) convert(schema.getXmlSchema(),
                pl.edu.sybeto.yadda.search.solr.configuration.metadata.xml.XmlSchema.class, XmlSchema.class);
    }

    public static Schema xmlSchemaToSchema(XmlSchema xmlSchema) throws SearchException {
        return new Schema((pl.edu.sybeto.yadda.search.solr.configuration.metadata.xml.XmlSchema) convert(xmlSchema,
                XmlSchema.class, pl.edu.sybeto.yadda.search.solr.configuration.metadata.xml.XmlSchema.class));
    }

    /**
     * The whole document is held in memory between the two steps, and a new JAXBContext is created
     * for each class on every call. The casts at the callers assume the unmarshaller returns an
     * instance of toClass.
     */
    private static Object convert(Object from, Class<?> fromClass, Class<?> toClass) throws SearchException {
        try {
            ByteArrayOutputStream xml = new ByteArrayOutputStream();
            JAXBContext.newInstance(fromClass).createMarshaller().marshal(from, xml);
            return JAXBContext.newInstance(toClass).createUnmarshaller().unmarshal(new ByteArrayInputStream(xml.toByteArray()));
        } catch (JAXBException e) {
            throw new SearchException("Schema conversion failed", e);
        }
    }
}
