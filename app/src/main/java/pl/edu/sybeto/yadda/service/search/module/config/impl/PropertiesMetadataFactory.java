/*
 * Converts index metadata to and from flat properties. Writing lists the field names, in metadata
 * order, under fields and puts each field's settings under field.<name>. keys. Reading walks that
 * list, takes defaults for absent keys, builds IndexMetadataImpl and initializes it, so the result
 * always has the id field and an analyzer factory. Any runtime failure while reading becomes a
 * SearchConfigException.
 */
package pl.edu.sybeto.yadda.service.search.module.config.impl;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.lucene.document.Field;

import pl.edu.sybeto.yadda.service.search.errors.SearchConfigException;
import pl.edu.sybeto.yadda.service.search.module.config.FieldMetadata;
import pl.edu.sybeto.yadda.service.search.module.config.IndexMetadata;
import pl.edu.sybeto.yadda.service.search.module.config.metadata.FieldIndex;

/**
 * Index metadata to and from properties:
 * <pre>
 * defaultAnalyzer=standard
 * fields=title,year
 * field.title.stored=YES|NO|COMPRESS
 * field.title.indexed=TOKENIZED|UN_TOKENIZED|NO_NORMS|NO
 * field.title.analyzer=simple        (optional)
 * field.title.span=3                 (optional)
 * field.title.sortable=true          (optional)
 * field.title.shortLimit=4           (optional)
 * </pre>
 */
public final class PropertiesMetadataFactory {

    private PropertiesMetadataFactory() {
    }

    public static Properties convertIndexMetadataToProperties(IndexMetadata metadata) {
        Properties props = new Properties();
        if (metadata.getDefaultAnalyzerName() != null) {
            props.setProperty("defaultAnalyzer", metadata.getDefaultAnalyzerName());
        }
        StringBuilder names = new StringBuilder();
        for (FieldMetadata fm : metadata.getAllFieldsMetadata()) {
            String p = "field." + fm.getName() + ".";
            names.append(names.length() > 0 ? "," : "").append(fm.getName());
            // Any store mode other than YES and COMPRESS is written as NO.
            props.setProperty(p + "stored", fm.getStored() == Field.Store.YES ? "YES"
                    : fm.getStored() == Field.Store.COMPRESS ? "COMPRESS" : "NO");
            props.setProperty(p + "indexed", FieldIndex.nameOf(fm.getIndexed()));
            if (fm.getAnalyzerName() != null) {
                props.setProperty(p + "analyzer", fm.getAnalyzerName());
            }
            // Span, sortable and shortLimit are written even at their defaults. The analyzer is
            // left out when null, so it reads back as null.
            props.setProperty(p + "span", String.valueOf(fm.getSpan()));
            props.setProperty(p + "sortable", String.valueOf(fm.isSortable()));
            props.setProperty(p + "shortLimit", String.valueOf(fm.getShortLimit()));
        }
        // Names are joined with commas and no spaces, so title and year give title,year. Metadata
        // from IndexMetadataImpl also lists the id field that its init added.
        props.setProperty("fields", names.toString());
        return props;
    }

    public static IndexMetadata createIndexMetadata(Properties props) throws SearchConfigException {
        try {
            Map<String, FieldMetadata> fields = new LinkedHashMap<String, FieldMetadata>();
            // An absent fields key yields one empty name, which is skipped, so the metadata then
            // has only the id field. Spaces around names are trimmed, so " title, ,year" gives
            // title and year.
            for (String name : props.getProperty("fields", "").split(",")) {
                name = name.trim();
                if (name.length() == 0) {
                    continue;
                }
                String p = "field." + name + ".";
                FieldMetadata fm = new FieldMetadata();
                fm.setName(name);
                String stored = props.getProperty(p + "stored", "YES").trim().toUpperCase();
                // Any value other than NO or COMPRESS, in any case, falls back to YES instead of
                // failing.
                fm.setStored("NO".equals(stored) ? Field.Store.NO : "COMPRESS".equals(stored) ? Field.Store.COMPRESS : Field.Store.YES);
                // Unlike stored, an unknown mode here throws IllegalArgumentException, which the
                // catch below turns into a SearchConfigException.
                fm.setIndexed(FieldIndex.valueOf(props.getProperty(p + "indexed", "TOKENIZED")));
                fm.setAnalyzerName(props.getProperty(p + "analyzer"));
                fm.setSpan(Integer.parseInt(props.getProperty(p + "span", "0").trim()));
                fm.setSortable(Boolean.parseBoolean(props.getProperty(p + "sortable", "false").trim()));
                fm.setShortLimit(Integer.parseInt(props.getProperty(p + "shortLimit", "0").trim()));
                // A name listed twice is read from the same keys both times, so the map keeps one
                // entry for it in its first position.
                fields.put(name, fm);
            }
            IndexMetadataImpl metadata = new IndexMetadataImpl();
            metadata.setDefaultAnalyzerName(props.getProperty("defaultAnalyzer"));
            metadata.setFieldsMetadata(fields);
            metadata.init();
            return metadata;
        } catch (RuntimeException e) {
            throw new SearchConfigException("Wrong index metadata properties", e);
        }
    }
}
