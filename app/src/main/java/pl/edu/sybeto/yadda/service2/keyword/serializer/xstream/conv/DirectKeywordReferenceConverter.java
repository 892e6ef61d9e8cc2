package pl.edu.sybeto.yadda.service2.keyword.serializer.xstream.conv;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import pl.edu.sybeto.yadda.service2.keyword.ref.DirectKeywordReference;
import pl.edu.sybeto.yadda.service2.keyword.ref.ExternalKeywordReference;
import pl.edu.sybeto.yadda.service2.keyword.ref.IKeywordReference;

/**
 * Converter used to (un)serialize {@link DirectKeywordReference}s related to a given dictionary.
 * See comments inside for further description
 */
public class DirectKeywordReferenceConverter implements Converter {
    
    /**
     * Its converter registry is used to delegate. It needs converters registered for
     * DummyKeywordReference and ExternalKeywordReference.
     */
    protected final XStream outerXStream;
    
    /**
     * References to keywords of this dictionary stay direct. Any other dictionary id is written as
     * an external reference.
     */
    protected final String relatedDictionaryId;
    
    protected final String FIELD_NAME_DICT_ID = "dictId";
    protected final String FIELD_NAME_VALUE = "value";
    
    public DirectKeywordReferenceConverter(XStream outerXStream, String relatedDictionaryId) {
        this.outerXStream = outerXStream;
        this.relatedDictionaryId = relatedDictionaryId;
    }
    
    // just an empty base class to avoid cyclic calls to this class
    class DummyKeywordReference implements IKeywordReference {}
    
    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean canConvert(Class clazz) {
        // Exact class match, so subclasses of DirectKeywordReference are not handled by this
        // converter.
        return DirectKeywordReference.class.equals(clazz);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void marshal(Object object, HierarchicalStreamWriter writer,
            MarshallingContext ctx) {
        DirectKeywordReference directRef = (DirectKeywordReference) object;
        // The referenced keyword and its dictionary id must be non-null, or this throws
        // NullPointerException.
        if (directRef.getReferencedKeyword().getDictId().equals(relatedDictionaryId)) {
            // referenced keyword is related to same dictionary (relatedDictionaryId),
            // so leave default serialization
            Converter defaultDirectRefConv = outerXStream.getConverterLookup().lookupConverterForType(DummyKeywordReference.class);
            defaultDirectRefConv.marshal(directRef, writer, ctx);
        } else {
            // referenced keyword is related to another dictionary, so declare as 
            // external reference. However, not this class should perform the actual
            // serialization, but the converter registered for ExternalKeywordReference
            Converter externalRefConv = outerXStream.getConverterLookup().lookupConverterForType(ExternalKeywordReference.class);
            // The output takes the external reference's layout, so reading it back goes through
            // the catch branch of unmarshal.
            externalRefConv.marshal(new ExternalKeywordReference(directRef.getReferencedKeyword().getDictId(), 
                    directRef.getReferencedKeyword().getValue()), writer, ctx);
        }
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    @Override
    public Object unmarshal(HierarchicalStreamReader reader,
            UnmarshallingContext ctx) {
        try {
            // try to unserialize with default converter, if produces ClassCastException,
            // then a reference to external keyword
            Converter defaultDirectRefConv = outerXStream.getConverterLookup().lookupConverterForType(DummyKeywordReference.class);
            // Any failure here falls to the catch below, which expects the reader to be positioned
            // on the dictId node.
            DirectKeywordReference directRef = (DirectKeywordReference) defaultDirectRefConv.unmarshal(reader, ctx);
            return directRef;
        } catch (Exception e) {
            // very bad solution not to define custom ClassCastException in upper level,
            // that's why a general exception is caught here (instead of a particular one).
            String dictId = getFieldValue(reader, FIELD_NAME_DICT_ID);
            // Steps from dictId to its next sibling, so the external form must list dictId before
            // value. A mismatch in either name yields a null field.
            reader.moveUp();
            reader.moveDown();
            String value = getFieldValue(reader, FIELD_NAME_VALUE);
            return new ExternalKeywordReference(dictId, value);
        }
    }
    
    /**
     * Reads only the current node and does not search: returns null when its name differs.
     */
    protected String getFieldValue(HierarchicalStreamReader reader, String fieldName) {
        // there should be some cleverer way to do it ...
        if (reader.getNodeName().equals(fieldName)) {
            return reader.getValue();
        } else {
            return null;
        }
    }
    

}
