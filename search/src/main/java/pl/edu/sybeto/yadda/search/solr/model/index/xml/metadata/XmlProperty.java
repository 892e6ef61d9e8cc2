/*
 * Abstract base for field properties in the schema XML, with one nested subclass per property
 * element. Most subclasses carry no data, so the element's presence is the whole setting. Type
 * carries an enum attribute, and Span and ShortPenalty each carry a long attribute. JAXB learns
 * the subclasses from the XmlSeeAlso list and picks one by element name when XmlMetadata reads its
 * children.
 */
package pl.edu.sybeto.yadda.search.solr.model.index.xml.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * Registers all thirteen subclasses with the JAXB context; a subclass left out of this list could
 * not be bound from its element name inside XmlMetadata.
 */
@XmlSeeAlso(value = { XmlProperty.Unindexed.class, XmlProperty.Stored.class, XmlProperty.Sortable.class, XmlProperty.Tokenized.class,
        XmlProperty.SingleValued.class, XmlProperty.ExactSearchable.class, XmlProperty.KeepStopwords.class, XmlProperty.Type.class,
        XmlProperty.Span.class, XmlProperty.ShortPenalty.class, XmlProperty.SimpleTokens.class, XmlProperty.DynamicSuffix.class,
        XmlProperty.UntokenizedCopy.class })
public abstract class XmlProperty {

    // Public names of the property elements; each equals the name in the matching subclass's
    // XmlRootElement, which repeats the text as a literal rather than using the constant.
    public static final String UNINDEXED = "unindexed";
    public static final String STORED = "stored";
    public static final String SORTABLE = "sortable";
    public static final String TOKENIZED = "tokenized";
    public static final String SINGLE_VALUED = "single-valued";
    public static final String EXACT_SEARCHABLE = "exact-searchable";
    public static final String UNTOKENIZED_COPY = "untokenized-copy";
    public static final String KEEP_STOPWORDS = "keep-stopwords";
    public static final String SIMPLE_TOKENS = "simple-tokens";
    public static final String DYNAMIC_SUFFIX = "dynamic-suffix";
    public static final String SPAN = "span";
    public static final String SHORT_PENALTY = "short-penalty";
    public static final String TYPE = "type";

    // Attribute texts for FieldType; they must be compile-time constants because they are used as
    // XmlEnumValue annotation values.
    private static final String TYPE_NUMBER = "number";
    private static final String TYPE_TEXT = "text";
    private static final String TYPE_DATE = "date";
    private static final String TYPE_MATH = "math";

    // Marker property: an empty unindexed element yields an instance, and no field or attribute is
    // read or written.
    @XmlRootElement(name = "unindexed")
    public static final class Unindexed extends XmlProperty {
        /**
         * Simulation of the field.
         */
    }

    @XmlRootElement(name = "stored")
    public static final class Stored extends XmlProperty {
        /**
         * Simulation of the field.
         */
    }

    @XmlRootElement(name = "sortable")
    public static final class Sortable extends XmlProperty {
        /**
         * Simulation of the field.
         */
    }

    @XmlRootElement(name = "tokenized")
    public static final class Tokenized extends XmlProperty {
        /**
         * Simulation of the field.
         */
    }

    @XmlRootElement(name = "single-valued")
    public static final class SingleValued extends XmlProperty {
        /**
         * Simulation of the field.
         */
    }

    @XmlRootElement(name = "exact-searchable")
    public static final class ExactSearchable extends XmlProperty {
        /**
         * Simulation of the field.
         */
    }

    @XmlRootElement(name = "untokenized-copy")
    public static final class UntokenizedCopy extends XmlProperty {
        /**
         * Simulation of the field.
         */
    }

    @XmlRootElement(name = "keep-stopwords")
    public static final class KeepStopwords extends XmlProperty {
        /**
         * Simulation of the field.
         */
    }

    @XmlRootElement(name = "simple-tokens")
    public static final class SimpleTokens extends XmlProperty {
        /**
         * Simulation of the field.
         */
    }

    @XmlRootElement(name = "dynamic-suffix")
    public static final class DynamicSuffix extends XmlProperty {
        /**
         * Simulation of the field.
         */
    }

    // Property whose value attribute holds one of the FieldType texts, for example type value text
    // becoming FieldType.TEXT.
    @XmlRootElement(name = "type")
    @XmlAccessorType(XmlAccessType.FIELD)
    public static final class Type extends XmlProperty {

        @XmlAttribute
        private FieldType value;
        
        public Type() {
            // JAXB required constructor
        }

        public Type(FieldType value) {
            this.value = value;
        }

        public void setValue(FieldType value) {
            this.value = value;
        }

        public FieldType getValue() {
            return value;
        }

        /**
         * XmlEnumValue binds each constant to its lowercase attribute text, so the XML carries
         * number, text, date or math rather than the Java names.
         */
        @XmlEnum
        public static enum FieldType {
            @XmlEnumValue(TYPE_NUMBER)
            NUMBER,
            @XmlEnumValue(TYPE_TEXT)
            TEXT,
            @XmlEnumValue(TYPE_DATE)
            DATE,
            @XmlEnumValue(TYPE_MATH)
            MATH;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("Type [value=").append(value).append("]");
            return builder.toString();
        }
    }

    // Property with a long value attribute; when the attribute is absent the primitive field keeps
    // its default of 0.
    @XmlRootElement(name = "span")
    @XmlAccessorType(XmlAccessType.FIELD)
    public static final class Span extends XmlProperty {

        @XmlAttribute
        private long value;

        public Span() {
            // JAXB requires default constructor
        }

        public Span(long value) {
            this.value = value;
        }

        public void setValue(long value) {
            this.value = value;
        }

        public long getValue() {
            return value;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("Span [value=").append(value).append("]");
            return builder.toString();
        }
    }

    // Same shape as Span: a single long value attribute, 0 when absent.
    @XmlRootElement(name = "short-penalty")
    @XmlAccessorType(XmlAccessType.FIELD)
    public static final class ShortPenalty extends XmlProperty {

        @XmlAttribute
        private long value;

        public ShortPenalty() {
            // JAXB required default constructor
        }

        public ShortPenalty(long value) {
            this.value = value;
        }

        public void setValue(long value) {
            this.value = value;
        }

        public long getValue() {
            return value;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("ShortPenalty [value=").append(value).append("]");
            return builder.toString();
        }
    }

    // Prints only the simple class name, such as Stored; Type, Span and ShortPenalty override this
    // to also show their value.
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.getClass().getSimpleName());
        return builder.toString();
    }
}
