package pl.edu.sybeto.yadda.search.solr.highlight;

import org.apache.lucene.search.highlight.WeightedSpanTermExtractor;

/**
 * <p>
 * {@link WeightedSpanTermExtractor} - has only one difference - max chars for
 * analysis can be changed through a public method.
 * </p>
 * 
 */
public class SynatWeightedSpanTermExtractor extends WeightedSpanTermExtractor {

	public SynatWeightedSpanTermExtractor() {
		super();
	}

	/**
	 * Passes the field name straight to the parent extractor.
	 */
	public SynatWeightedSpanTermExtractor(String defaultField) {
		super(defaultField);
	}

	/**
	 * Sets maxDocCharsToAnalyze.
	 * 
	 * @param maxDocCharsToAnalyze
	 */
	public void changeMaxDocCharsToAnalyze(int maxDocCharsToAnalyze) {
		// The inherited setter is protected, so this public wrapper lets callers outside the
		// subclass change the analysis limit.
		this.setMaxDocCharsToAnalyze(maxDocCharsToAnalyze);
	}

}
