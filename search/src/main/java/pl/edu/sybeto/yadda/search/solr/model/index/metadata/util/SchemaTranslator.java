package pl.edu.sybeto.yadda.search.solr.model.index.metadata.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.bind.JAXBException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.search.solr.configuration.metadata.Schema;
import pl.edu.sybeto.yadda.search.solr.model.index.xml.metadata.XmlSchema;
import pl.edu.sybeto.yadda.search.solr.model.index.xml.util.XmlSchemaTranslator;
import pl.edu.sybeto.yadda.search.solr.util.FileTranslator;
import pl.edu.sybeto.yadda.service.search.SearchException;

/**
 * Use this class to translate Schema object to various formats.
 * 
 */
public final class SchemaTranslator {

    /**
     * Used only in this class. Every translation failure is logged here at warn level with its
     * cause before a SearchException is thrown.
     */
    private static final Logger LOG = LoggerFactory.getLogger(SchemaTranslator.class);

    /**
     * Private so the class is used only through its static methods.
     */
    private SchemaTranslator() {
        // utility class
    }

    /**
     * Convert Schema object to the Solr XML Schema config file. Before use set
     * missing required properties like type or previous applied properties. Also there could be misleading setting of properies
     * e.g. sortable and multivalued
     * 
     * @param schema object to translate.
     * @param solrSchema target Solr schema file.
     * @throws SearchException at {@link #marshal(Schema, OutputStream)} and {@link #transformSchemaToSolrSchema(InputStream, File)}.
     */
    public static void marshalAndTransformToSolrSchema(Schema schema, File solrSchema) throws SearchException {
        // The schema is marshalled fully into memory first, so the XSLT step reads a finished
        // document. The whole XML is held as a byte array, so its size is bounded by heap.
        ByteArrayOutputStream schemaXml = new ByteArrayOutputStream();
        marshal(schema, schemaXml);

        // In-memory byte streams hold no external resource, so this stream is left unclosed.
        InputStream is = new ByteArrayInputStream(schemaXml.toByteArray());
        transformSchemaToSolrSchema(is, solrSchema);
    }

    /**
     * Marshal Schema object to the xml file.
     * 
     * @param schema to save.
     * @param file for schema saving.
     * @throws SearchException when translation fails.
     */
    public static void marshal(Schema schema, File file) throws SearchException {
        // The guard keeps getAbsolutePath from running when debug logging is off.
        if (LOG.isDebugEnabled()) {
            LOG.debug("Marshal from:{} to file:{}", schema, file.getAbsolutePath());
        }
        
        XmlSchema xmlSchema = SchemaConverter.schemaToXmlSchema(schema);
        
        try {
            XmlSchemaTranslator.marshal(xmlSchema, file);
        } catch (JAXBException e) {
            // The SearchException carries only this message. The JAXBException cause appears only
            // in the warn log above.
            String msg = "Failed to save xml schema to file. XmlSchema: " + xmlSchema;
            LOG.warn(msg, e);
            throw new SearchException(msg);
        }
    }

    /**
     * Marshal Schema object and put it on the give output strem
     * 
     * @param schema
     * @param output
     * @throws SearchException
     */
    public static void marshal(Schema schema, OutputStream output) throws SearchException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Marshal from:{} to outputStream.", schema);
        }
        
        XmlSchema xmlSchema = SchemaConverter.schemaToXmlSchema(schema);
        
        try {
            XmlSchemaTranslator.marshal(xmlSchema, output);
        } catch (JAXBException e) {
            String msg = "Failed to save xml schema to stream. XmlSchema: " + xmlSchema;
            LOG.warn(msg, e);
            throw new SearchException(msg);
        }
    }

    /**
     * Unmarshal Schema object from the xml stream
     * 
     * @param input
     * @return
     * @throws SearchException
     */
    public static Schema unmarshal(InputStream input) throws SearchException {
        // No isDebugEnabled guard is needed here because the message has no arguments to format.
        LOG.debug("Unmarshal from inputStream..");
        
        try {
            XmlSchema xmlSchema = XmlSchemaTranslator.unmarshal(input);
            Schema schema = SchemaConverter.xmlSchemaToSchema(xmlSchema);
            if (LOG.isDebugEnabled()) {
                LOG.debug("Unmarshaled to:{}", schema);
            }
            return schema;

        } catch (JAXBException e) {
            String msg = "Failed to translate xml schema stream: ";
            LOG.warn(msg, e);
            // Unlike the other failures, this message includes the JAXB message text, because the
            // stream has no name to report.
            throw new SearchException("Failed to translate xml schema stream: " + e.getMessage());
        }
    }

    /**
     * Unmarshal Schema object from the xml file
     * 
     * @param file
     * @return
     * @throws SearchException
     */
    public static Schema unmarshal(File file) throws SearchException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Unmarshal from file:{}", file.getAbsolutePath());
        }

        try {
            XmlSchema xmlSchema = XmlSchemaTranslator.unmarshal(file);
            Schema schema = SchemaConverter.xmlSchemaToSchema(xmlSchema);

            if (LOG.isDebugEnabled()) {
                LOG.debug("Unmarshaled to:{}", schema);
            }
            return schema;

        } catch (JAXBException e) {
            // This uses the file's toString, which may be a relative path, not the absolute path
            // logged above.
            String msg = "Failed to translate xml schema file: " + file;
            LOG.warn(msg, e);
            throw new SearchException(msg);
        }
    }

    /**
     * Generate the XML Schema Definition from schema
     * 
     * @param schema
     * @param xsd
     * @throws SearchException
     */
    public static void generateXSD(Schema schema, OutputStream xsd) throws SearchException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Generate XSD from schema:{}", schema);
        }

        // Conversion happens outside the try block, so an exception from SchemaConverter reaches
        // the caller without being wrapped.
        XmlSchema xmlSchema = SchemaConverter.schemaToXmlSchema(schema);
        try {
            XmlSchemaTranslator.generateXSD(xmlSchema, xsd);
        } catch (JAXBException e) {
            String msg = "Failed to generate XSD from XmlSchema (JAXB error): " + xmlSchema;
            LOG.warn(msg, e);
            throw new SearchException(msg);
        } catch (IOException e) {
            String msg = "Failed to generate XSD from XmlSchema (Access error): " + xmlSchema;
            LOG.warn(msg, e);
            throw new SearchException(msg);
        }
    }

    /**
     * Transform schema to the solr format using /config-template/schemaToSolr.xslt xslt transformer.
     * 
     * @param schema input schema file.
     * @param solrSchema output schema file.
     * @throws SearchException for any transformation problem.
     * 
     */
    public static void transformSchemaToSolrSchema(File schema, File solrSchema) throws SearchException {
        // All four public overloads only wrap their arguments as Source and Result and delegate,
        // so every path uses the same stylesheet loading.
        transformSchemaToSolrSchema(new StreamSource(schema), new StreamResult(solrSchema));
    }

    /**
     * Transform schema to the solr format using /config-template/schemaToSolr.xslt xslt transformer.
     * 
     * @param schema input schema stream.
     * @param solrSchema output schema stream.
     * @throws SearchException for any transformation problem.
     * 
     */
    public static void transformSchemaToSolrSchema(InputStream schema, OutputStream solrSchema) throws SearchException {
        transformSchemaToSolrSchema(new StreamSource(schema), new StreamResult(solrSchema));
    }

    /**
     * Transform schema to the solr format using /config-template/schemaToSolr.xslt xslt transformer.
     * 
     * @param schema input schema file.
     * @param solrSchema output stream.
     * @throws SearchException for any transformation problem.
     * 
     */
    public static void transformSchemaToSolrSchema(File schema, OutputStream solrSchema) throws SearchException {
        transformSchemaToSolrSchema(new StreamSource(schema), new StreamResult(solrSchema));
    }

    /**
     * Transform schema to the solr format using /config-template/schemaToSolr.xslt xslt transformer.
     * 
     * @param schema input schema stream.
     * @param solrSchema output file.
     * @throws SearchException for any transformation problem.
     * 
     */
    public static void transformSchemaToSolrSchema(InputStream schema, File solrSchema) throws SearchException {
        transformSchemaToSolrSchema(new StreamSource(schema), new StreamResult(solrSchema));
    }

    private static void transformSchemaToSolrSchema(Source schema, Result solrSchema) throws SearchException {

        LOG.debug("Transform schema to Solr schema using:{}", "/config-template/schemaToSolr.xslt");
        // The stylesheet is looked up on the classpath root on every call and is not cached.
        // getResourceAsStream returns null if the resource is absent from the classpath.
        InputStream defaultTransformer = SchemaTranslator.class.getResourceAsStream("/config-template/schemaToSolr.xslt");
        FileTranslator.transform(schema, new StreamSource(defaultTransformer), solrSchema);
    }

}
