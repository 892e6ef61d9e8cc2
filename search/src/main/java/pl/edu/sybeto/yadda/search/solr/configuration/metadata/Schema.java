package pl.edu.sybeto.yadda.search.solr.configuration.metadata;

import java.util.ArrayList;
import java.util.List;

import pl.edu.sybeto.yadda.search.solr.configuration.metadata.xml.XmlMetadata;
import pl.edu.sybeto.yadda.search.solr.configuration.metadata.xml.XmlSchema;

/**
 * Description of the fields of an index (names, templates, properties, highlighted fields), kept
 * in its XML form; a Solr schema.xml is generated from it.
 */
public class Schema {

    /**
     * Every method reads through this object. The schema keeps no separate copy of its fields.
     */
    private XmlSchema xmlSchema;

    /** An empty schema. */
    public Schema() {
        // An XmlSchema with no metadata, so isEmpty is true.
        this(new XmlSchema());
    }

    public Schema(XmlSchema xmlSchema) {
        this.xmlSchema = xmlSchema;
    }

    public XmlSchema getXmlSchema() {
        return xmlSchema;
    }

    /** True when the schema defines no fields. */
    public boolean isEmpty() {
        // Needs a non-null xmlSchema, as getFieldNames does.
        return xmlSchema.getXmlMetadatas().isEmpty();
    }

    public List<String> getFieldNames() {
        // A new list, in metadata order. Changing it does not change the schema.
        List<String> names = new ArrayList<String>();
        for (XmlMetadata field : xmlSchema.getXmlMetadatas()) {
            names.add(field.getName());
        }
        return names;
    }

    @Override
    public String toString() {
        return "Schema [" + xmlSchema + "]";
    }
}
