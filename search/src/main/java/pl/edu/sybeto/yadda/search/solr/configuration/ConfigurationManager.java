/*
 * Writes one Solr core's configuration directory in a single static call. The solrconfig.xml
 * template is copied byte for byte from the class path. The schema's XML model is then marshalled
 * with JAXB into memory and run through the XSLT template, whose output becomes schema.xml. Every
 * failure surfaces as SearchException. Because the copy comes first, a failed schema step can
 * leave solrconfig.xml written while schema.xml is missing or left from an earlier run.
 */
package pl.edu.sybeto.yadda.search.solr.configuration;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import pl.edu.sybeto.yadda.search.solr.configuration.metadata.Schema;
import pl.edu.sybeto.yadda.search.solr.configuration.metadata.xml.XmlSchema;
import pl.edu.sybeto.yadda.search.solr.util.FileTranslator;
import pl.edu.sybeto.yadda.service.search.SearchException;

/**
 * Writes the configuration of Solr cores from the class path templates in /config-template/.
 */
public final class ConfigurationManager {

    private static final String SOLRCONFIG_TEMPLATE = "/config-template/solrconfig.xml";
    private static final String SCHEMA_XSLT = "/config-template/schemaToSolr.xslt";

    private ConfigurationManager() {
    }

    /**
     * Creates the core directory &lt;solrHome&gt;/&lt;coreName&gt;/conf with the template
     * solrconfig.xml and a schema.xml generated from the schema.
     */
    public static void addCoreFileStructure(File solrHome, String coreName, Schema schema) throws SearchException {
        File conf = new File(new File(solrHome, coreName), "conf");
        // An existing directory is reused, and the writes below overwrite any solrconfig.xml and
        // schema.xml already in it; only a failed mkdirs stops the call here.
        if (!conf.isDirectory() && !conf.mkdirs()) {
            throw new SearchException("Could not create core configuration directory " + conf.getAbsolutePath());
        }
        try {
            InputStream in = ConfigurationManager.class.getResourceAsStream(SOLRCONFIG_TEMPLATE);
            if (in == null) {
                throw new SearchException("Missing class path resource " + SOLRCONFIG_TEMPLATE);
            }
            OutputStream out = new FileOutputStream(new File(conf, "solrconfig.xml"));
            try {
                byte[] buf = new byte[8192];
                // read returns -1 at end of stream, which ends the loop; each chunk of up to 8192
                // bytes is written as soon as it is read.
                for (int n = in.read(buf); n > 0; n = in.read(buf)) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            // The schema is marshalled to an in-memory buffer so its bytes can serve as the source
            // document of the transform.
            ByteArrayOutputStream xml = new ByteArrayOutputStream();
            JAXBContext.newInstance(XmlSchema.class).createMarshaller().marshal(schema.getXmlSchema(), xml);
            FileTranslator.transform(new StreamSource(new ByteArrayInputStream(xml.toByteArray())),
                    new StreamSource(ConfigurationManager.class.getResourceAsStream(SCHEMA_XSLT)),
                    new StreamResult(new File(conf, "schema.xml")));
        } catch (SearchException e) {
            // Rethrown unchanged so the missing-resource message is not wrapped by the generic one
            // below.
            throw e;
        } catch (Exception e) {
            throw new SearchException("Could not write configuration of core " + coreName, e);
        }
    }
}
