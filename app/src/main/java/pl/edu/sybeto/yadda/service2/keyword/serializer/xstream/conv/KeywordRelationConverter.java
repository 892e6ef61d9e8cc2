/*
 * Converts KeywordRelation for XStream by writing three child nodes: relationType,
 * keywordReference and, when present, attributes. A direct reference to a keyword from a
 * dictionary other than relatedDictionaryId is written by hand in the shape of an
 * ExternalKeywordReference (a class attribute plus dictId and value nodes). All other references
 * are handed to the converter that outerXStream holds for their class. Reading delegates entirely
 * to the converter that outerXStream finds for a placeholder Serializable type.
 */
package pl.edu.sybeto.yadda.service2.keyword.serializer.xstream.conv;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.io.Serializable;

import pl.edu.sybeto.yadda.service2.keyword.KeywordRelation;
import pl.edu.sybeto.yadda.service2.keyword.ref.DirectKeywordReference;
import pl.edu.sybeto.yadda.service2.keyword.ref.ExternalKeywordReference;

public class KeywordRelationConverter implements Converter {

    protected final XStream outerXStream;
    
    protected final String relatedDictionaryId;
    
    /**
     * outerXStream must be the instance this converter is registered with, because both marshal
     * and unmarshal look up converters there. relatedDictionaryId defines which dictionary counts
     * as local.
     */
    public KeywordRelationConverter(XStream outerXStream, String relatedDictionaryId) {
        this.outerXStream = outerXStream;
        this.relatedDictionaryId = relatedDictionaryId;
    }
    
    // just an empty base class to avoid cyclic calls to this class
    class DummySerializable implements Serializable {}

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean canConvert(Class clazz) {
        // Only an exact class match is accepted, so subclasses of KeywordRelation fall to other
        // converters.
        return KeywordRelation.class.equals(clazz);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void marshal(Object object, HierarchicalStreamWriter writer,
            MarshallingContext ctx) {
        KeywordRelation rel = (KeywordRelation) object;
        writer.startNode("relationType");
        // The enum constant's name() is written, so reading depends on constant names rather than
        // ordinals.
        writer.setValue(rel.getRelationType().name());
        writer.endNode();
        writer.startNode("keywordReference");
        // Example: with relatedDictionaryId "A", a direct reference to a keyword in dictionary "B"
        // takes this branch, while one in "A", or any non-direct reference, takes the else branch.
        if (rel.getKeywordReference() instanceof DirectKeywordReference &&
            !relatedDictionaryId.equals(((DirectKeywordReference)rel.getKeywordReference()).getReferencedKeyword().getDictId())) {
            // referenced keyword is 'external'; convert manually
            DirectKeywordReference directRef = (DirectKeywordReference)rel.getKeywordReference();
            // The class attribute declares ExternalKeywordReference as the element's type even
            // though the object in memory is a DirectKeywordReference.
            writer.addAttribute("class", ExternalKeywordReference.class.getName());
            writer.startNode("dictId");
            writer.setValue(directRef.getReferencedKeyword().getDictId());
            writer.endNode();
            writer.startNode("value");
            writer.setValue(directRef.getReferencedKeyword().getValue());
            writer.endNode();
        } else {
            // not 'external'; convert standard way
            writer.addAttribute("class", rel.getKeywordReference().getClass().getName());
            // The class attribute is written before this call because attributes must be added
            // before the delegate starts writing child nodes.
            Converter defaultConverter = outerXStream.getConverterLookup().lookupConverterForType(rel.getKeywordReference().getClass());
            defaultConverter.marshal(rel.getKeywordReference(), writer, ctx);
        }
        writer.endNode();
        // A null attributes array produces no attributes node at all.
        if (rel.getAttributes() != null) {
            // if exists, write attributes too
            writer.startNode("attributes");
            Converter defaultConverter = outerXStream.getConverterLookup().lookupConverterForType(String[].class);
            defaultConverter.marshal(rel.getAttributes(), writer, ctx);
            writer.endNode();
        }
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    @Override
    public Object unmarshal(HierarchicalStreamReader reader,
            UnmarshallingContext ctx) {
        // A lookup for KeywordRelation would return this converter again. The placeholder type
        // instead resolves to XStream's general reflection converter, which fills the required
        // type from the child nodes.
        Converter defaultDirectRefConv = outerXStream.getConverterLookup().lookupConverterForType(DummySerializable.class);
        return defaultDirectRefConv.unmarshal(reader, ctx);
    }


}
