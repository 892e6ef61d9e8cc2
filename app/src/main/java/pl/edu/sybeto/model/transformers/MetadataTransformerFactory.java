package pl.edu.sybeto.model.transformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A registry of metadata readers, writers and model converters, looked up by format and model.
 */
public class MetadataTransformerFactory {

    /**
     * A key is (kind, from, to). Lookup relies on the equals and hashCode of the formats and
     * models, so equal but distinct instances find the same entry.
     */
    private final Map<List<Object>, Object> transformers = new HashMap<List<Object>, Object>();

    public MetadataTransformerFactory register(MetadataReader<?> reader) {
        // Registering another reader for the same format and model replaces the earlier one.
        transformers.put(key("reader", reader.getSourceFormat(), reader.getTargetModel()), reader);
        return this;
    }

    public MetadataTransformerFactory register(MetadataWriter<?> writer) {
        transformers.put(key("writer", writer.getSourceModel(), writer.getTargetFormat()), writer);
        return this;
    }

    public MetadataTransformerFactory register(MetadataModelConverter<?, ?> converter) {
        transformers.put(key("converter", converter.getSourceModel(), converter.getTargetModel()), converter);
        return this;
    }

    /** The reader from the format to the model; IllegalArgumentException when none is registered. */
    @SuppressWarnings("unchecked")
    public <T> MetadataReader<T> getReader(MetadataFormat format, MetadataModel<T> model) {
        return (MetadataReader<T>) get(key("reader", format, model));
    }

    /** The writer from the model to the format; IllegalArgumentException when none is registered. */
    @SuppressWarnings("unchecked")
    public <T> MetadataWriter<T> getWriter(MetadataModel<T> model, MetadataFormat format) {
        return (MetadataWriter<T>) get(key("writer", model, format));
    }

    /** The converter between the models; IllegalArgumentException when none is registered. */
    @SuppressWarnings("unchecked")
    public <S, T> MetadataModelConverter<S, T> getModelConverter(MetadataModel<S> source, MetadataModel<T> target) {
        return (MetadataModelConverter<S, T>) get(key("converter", source, target));
    }

    private Object get(List<Object> key) {
        Object t = transformers.get(key);
        if (t == null) {
            // The message names the key parts. For example, a missing DL to BWMETA 1.0 writer
            // gives "No writer from DL to BWMETA-1.0".
            throw new IllegalArgumentException("No " + key.get(0) + " from " + key.get(1) + " to " + key.get(2));
        }
        return t;
    }

    private static List<Object> key(String kind, Object from, Object to) {
        // A fixed-size list from Arrays.asList compares and hashes element by element, which makes
        // it usable as a map key.
        return java.util.Arrays.asList(kind, from, to);
    }
}
