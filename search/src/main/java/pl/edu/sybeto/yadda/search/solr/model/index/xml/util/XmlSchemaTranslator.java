/*
 * Converts XmlSchema objects to and from XML through JAXB, and writes the XSD that JAXB derives
 * from the XmlSchema class. Every public method builds a fresh JAXBContext bound to XmlSchema
 * through context(). The marshal methods go through marshaller(), which turns on indented output.
 * The unmarshal methods cast whatever the unmarshaller returns to XmlSchema. No state is shared,
 * so the methods can be called in any order.
 */
package pl.edu.sybeto.yadda.search.solr.model.index.xml.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.SchemaOutputResolver;
import javax.xml.transform.Result;
import javax.xml.transform.stream.StreamResult;

import pl.edu.sybeto.yadda.search.solr.model.index.xml.metadata.XmlSchema;

/**
 * Writes and reads XML schemas (JAXB) and gives the XSD of their document.
 */
public final class XmlSchemaTranslator {

    private XmlSchemaTranslator() {
    }

    private static JAXBContext context() throws JAXBException {
        return JAXBContext.newInstance(XmlSchema.class);
    }

    private static Marshaller marshaller() throws JAXBException {
        Marshaller m = context().createMarshaller();
        // Without this property JAXB writes the whole document unindented on a single line.
        m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        return m;
    }

    public static void marshal(XmlSchema xmlSchema, File file) throws JAXBException {
        marshaller().marshal(xmlSchema, file);
    }

    public static void marshal(XmlSchema xmlSchema, OutputStream output) throws JAXBException {
        marshaller().marshal(xmlSchema, output);
    }

    public static XmlSchema unmarshal(InputStream input) throws JAXBException {
        // The cast holds because the context is bound only to XmlSchema. A document it cannot map
        // fails inside unmarshal with a JAXBException.
        return (XmlSchema) context().createUnmarshaller().unmarshal(input);
    }

    public static XmlSchema unmarshal(File file) throws JAXBException {
        return (XmlSchema) context().createUnmarshaller().unmarshal(file);
    }

    /** Writes the XSD of the schema document (the same for every schema). */
    public static void generateXSD(XmlSchema xmlSchema, final OutputStream xsd) throws JAXBException, IOException {
        // The stream is written to but never closed here, so the caller still owns xsd and must
        // close it.
        context().generateSchema(new SchemaOutputResolver() {
            @Override
            public Result createOutput(String namespaceUri, String suggestedFileName) {
                StreamResult result = new StreamResult(xsd);
                // JAXB requires a system id on each returned Result and uses it as the
                // schemaLocation by which generated schemas refer to each other, so the suggested
                // name is passed through.
                result.setSystemId(suggestedFileName);
                return result;
            }
        });
    }
}
