/*
 * Maps each per-field property element of the search schema XML to a JAXB-bound class. The
 * abstract base holds the element names as constants, and each nested subclass binds one of those
 * names through @XmlRootElement. Flag-like properties are empty subclasses whose presence alone
 * carries the setting. Type, Span, Replace and ShortPenalty carry values in XML attributes that
 * JAXB reads and writes directly from their fields. The @XmlSeeAlso list lets a JAXB context built
 * for the base type know every subclass, so a new subclass must be added there as well as given
 * its own element name.
 */
package pl.edu.sybeto.yadda.search.solr.configuration.metadata.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;

@XmlSeeAlso({
        XmlProperty.Unindexed.class, 
        XmlProperty.Stored.class, 
        XmlProperty.Sortable.class,
        XmlProperty.Tokenized.class,
        XmlProperty.TermVectors.class,
        XmlProperty.SingleValued.class,
        XmlProperty.ExactSearchable.class,
        XmlProperty.IndexXml.class,
        XmlProperty.KeepStopwords.class,
        XmlProperty.Type.class,
        XmlProperty.Span.class,
        XmlProperty.Replace.class,
        XmlProperty.ShortPenalty.class,
        XmlProperty.SimpleTokens.class,
        XmlProperty.DynamicSuffix.class,
        XmlProperty.UntokenizedCopy.class
        })
public abstract class XmlProperty {

	// Element names accepted in the XML; the subclasses below reference these constants, so
	// changing a value changes the XML vocabulary that is read and written.
	public static final String UNINDEXED 	= "unindexed";
	public static final String STORED 	 	= "stored";
	public static final String SORTABLE 	= "sortable";
	public static final String TOKENIZED 	= "tokenized";
	public static final String TERM_VECTORS = "term-vectors";
	public static final String SINGLE_VALUED = "single-valued";
	public static final String EXACT_SEARCHABLE = "exact-searchable";
	public static final String INDEX_XML = "index-xml";
	public static final String UNTOKENIZED_COPY = "untokenized-copy";
	public static final String KEEP_STOPWORDS = "keep-stopwords";
	public static final String SIMPLE_TOKENS = "simple-tokens";
	public static final String DYNAMIC_SUFFIX = "dynamic-suffix";
	public static final String SPAN = "span";
	public static final String REPLACE = "replace";
	public static final String SHORT_PENALTY = "short-penalty";
	
	public static final String TYPE         = "type";
	
	// Attribute spellings for FieldType, used only by the enum's @XmlEnumValue mappings; for
	// example value="date" in the XML becomes FieldType.DATE.
	private static final String TYPE_NUMBER 	= "number";
	private static final String TYPE_TEXT   	= "text";
	private static final String TYPE_DATE 		= "date";
	private static final String TYPE_MATH   	= "math";
	
	
	// Marker classes have no fields, because being present in a field's property list is the whole
	// setting.
	@XmlRootElement(name = UNINDEXED)
	public static final class Unindexed extends XmlProperty { }
	
	@XmlRootElement(name = STORED)
	public static final class Stored extends XmlProperty { }
	
	@XmlRootElement(name = SORTABLE)
	public static final class Sortable extends XmlProperty { }
	
	@XmlRootElement(name = TOKENIZED)
	public static final class Tokenized extends XmlProperty { }
	
	@XmlRootElement(name = TERM_VECTORS)
	public static final class TermVectors extends XmlProperty { }
	
	@XmlRootElement(name = SINGLE_VALUED)
	public static final class SingleValued extends XmlProperty { }
	
	@XmlRootElement(name = EXACT_SEARCHABLE)
	public static final class ExactSearchable extends XmlProperty { }
	
	@XmlRootElement(name = INDEX_XML)
	public static final class IndexXml extends XmlProperty { }
	
	@XmlRootElement(name = UNTOKENIZED_COPY)
	public static final class UntokenizedCopy extends XmlProperty { }
	
	@XmlRootElement(name = KEEP_STOPWORDS)
	public static final class KeepStopwords extends XmlProperty { }
	
	@XmlRootElement(name = SIMPLE_TOKENS)
	public static final class SimpleTokens extends XmlProperty { }
	
	@XmlRootElement(name = DYNAMIC_SUFFIX)
	public static final class DynamicSuffix extends XmlProperty { }
	
	// Bound as <type value="..."/>; with field access JAXB fills value directly rather than
	// through setValue.
	@XmlRootElement(name = TYPE)
	@XmlAccessorType(XmlAccessType.FIELD)
	public static final class Type extends XmlProperty {
		
		@XmlEnum public enum FieldType {
			@XmlEnumValue(TYPE_NUMBER) NUMBER,
			@XmlEnumValue(TYPE_TEXT)   TEXT,
			@XmlEnumValue(TYPE_DATE)   DATE,
			@XmlEnumValue(TYPE_MATH)   MATH;
		}
		
		@XmlAttribute
		private FieldType value;
		
		public Type() { }
		
		public Type(FieldType value) {
			this.value = value;
		}
		
		public void setValue(FieldType value) {
			this.value = value;
		}
		
		public FieldType getValue() {
			return this.value;
		}
		
		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			
			builder.append("Type [value=")
				   .append(value)
				   .append("]");
			
			return builder.toString();
		}
	}
	
	// Span and ShortPenalty hold a primitive long, so an element without a value attribute yields
	// 0, the same as an explicit zero.
	@XmlRootElement(name = SPAN)
	@XmlAccessorType(XmlAccessType.FIELD)
	public static final class Span extends XmlProperty {
	
		@XmlAttribute
		private long value;
		
		public Span() { }
		
		public Span(long value) {
			this.value = value;
		}
		
		public void setValue(long value) {
			this.value = value;
		}
		
		public long getValue() {
			return this.value;
		}
		
		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			
			builder.append("Span [value=")
				   .append(value)
				   .append("]");
			
			return builder.toString();
		}
	}
	
	// Replace carries two independent String attributes; either stays null if it is omitted in the
	// XML, and toString then prints "null" for it.
	@XmlRootElement(name = REPLACE)
	@XmlAccessorType(XmlAccessType.FIELD)
	public static final class Replace extends XmlProperty {
		
		/**
		 * These match the attribute names that JAXB derives from the pattern and replacement
		 * fields below.
		 */
		public static final String PATTERN_VALUE 	  = "pattern";
		public static final String REPLACEMENT_VALUE  = "replacement";
		
		@XmlAttribute
		private String pattern;
		
		@XmlAttribute
		private String replacement;
		
		public Replace() { }
		
		public Replace(String pattern, String replacement) {
			this.pattern = pattern;
			this.replacement = replacement;
		}

		public String getPattern() {
			return pattern;
		}
		public void setPattern(String pattern) {
			this.pattern = pattern;
		}

		public String getReplacement() {
			return replacement;
		}
		public void setReplacement(String replacement) {
			this.replacement = replacement;
		}
		
		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			
			builder.append("Replace [pattern=")
				   .append(pattern)
				   .append(", replacement=")
				   .append(replacement)
				   .append("]");
			
			return builder.toString();
		}
	}
	
	@XmlRootElement(name = SHORT_PENALTY)
	@XmlAccessorType(XmlAccessType.FIELD)
	public static final class ShortPenalty extends XmlProperty {
	
		@XmlAttribute
		private long value;
		
		public ShortPenalty() { }
		
		public ShortPenalty(long value) {
			this.value = value;
		}
		
		public void setValue(long value) {
			this.value = value;
		}
		
		public long getValue() {
			return this.value;
		}
		
		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			
			builder.append("ShortPenalty [value=")
				   .append(value)
				   .append("]");
			
			return builder.toString();
		}
	}
	
	// Marker subclasses inherit this and print just their simple class name, for example "Stored";
	// the valued subclasses override it to include their attributes.
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		
		builder.append(getClass().getSimpleName());
		return builder.toString();
	}
}
