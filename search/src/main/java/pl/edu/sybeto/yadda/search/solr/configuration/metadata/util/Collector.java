/*
 * Reads the fields a running Solr server declares, through a Luke request with the schema shown.
 * Each field's flag string becomes properties of the schema model, so the result has the same form
 * as schemas built from configuration. Errors of any kind are logged and turned into a null result
 * rather than thrown.
 */
package pl.edu.sybeto.yadda.search.solr.configuration.metadata.util;

import java.util.Map;

import org.apache.solr.client.solrj.SolrServer;
import org.apache.solr.client.solrj.request.LukeRequest;
import org.apache.solr.client.solrj.response.LukeResponse;
import org.apache.solr.common.luke.FieldFlag;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.search.solr.configuration.metadata.Schema;
import pl.edu.sybeto.yadda.search.solr.configuration.metadata.xml.XmlMetadata;
import pl.edu.sybeto.yadda.search.solr.configuration.metadata.xml.XmlProperty;
import pl.edu.sybeto.yadda.search.solr.configuration.metadata.xml.XmlSchema;

/**
 * Reads the schema a Solr server actually uses (through its Luke handler).
 */
public final class Collector {

    private static final Logger LOG = LoggerFactory.getLogger(Collector.class);

    private Collector() {
    }

    /**
     * @return the server's fields with their stored, indexed, tokenized and multi-valued
     * properties; null when the server cannot tell
     */
    public static Schema requestCurrentSchema(SolrServer server) {
        try {
            LukeRequest request = new LukeRequest();
            request.setShowSchema(true);
            LukeResponse response = request.process(server);
            XmlSchema xmlSchema = new XmlSchema();
            for (Map.Entry<String, LukeResponse.FieldInfo> e : response.getFieldInfo().entrySet()) {
                XmlMetadata field = new XmlMetadata(e.getKey());
                // A field whose schema flags are absent still enters the schema, with its name and
                // no properties.
                String flags = e.getValue().getSchema();
                if (flags != null) {
                    if (has(flags, FieldFlag.STORED)) field.addXmlProperty(new XmlProperty.Stored());
                    // Indexing and multi-value are tested inverted: a field lacking the indexed
                    // flag gets Unindexed, and one lacking the multi-valued flag gets
                    // SingleValued. The stored, tokenized and term-vector flags each add their
                    // property only when present.
                    if (!has(flags, FieldFlag.INDEXED)) field.addXmlProperty(new XmlProperty.Unindexed());
                    if (has(flags, FieldFlag.TOKENIZED)) field.addXmlProperty(new XmlProperty.Tokenized());
                    if (!has(flags, FieldFlag.MULTI_VALUED)) field.addXmlProperty(new XmlProperty.SingleValued());
                    if (has(flags, FieldFlag.TERM_VECTOR_STORED)) field.addXmlProperty(new XmlProperty.TermVectors());
                }
                xmlSchema.addXmlMetadata(field);
            }
            return new Schema(xmlSchema);
        } catch (Exception e) {
            LOG.warn("Could not read the schema of the Solr server", e);
            // Callers must handle null, which stands alike for an unreachable server, a failed
            // request or a response without field info.
            return null;
        }
    }

    private static boolean has(String flags, FieldFlag flag) {
        // Tests only whether the flag's abbreviation occurs anywhere in the string; its position
        // is not checked.
        return flags.indexOf(flag.getAbbreviation()) >= 0;
    }
}
