package pl.edu.sybeto.yadda.service.search.searching.stats.impl;

import pl.edu.sybeto.yadda.service.search.searching.stats.ValueStats;

/**
 * Statistic value.
 */
public class ValueStatsImpl implements ValueStats {
	
	private String value;
	private int occurences = 0;

	/**
	 * Creates statistics for the given value with no occurrences counted.
	 */
	public ValueStatsImpl(String value) {
		this.value = value;
	}
	
	/**
	 * Increase occurrence count.
	 */
	public void incOccurences() {
		// The count only grows, with no reset or decrement. Past Integer.MAX_VALUE it wraps to a
		// negative number.
		this.occurences++;
	}
	
	/* (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.service.search.searching.stats.ValueStats#getOccurences()
	 */
	@Override
	public int getOccurences() {
		return occurences;
	}
	
	/* (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.service.search.searching.stats.ValueStats#getValue()
	 */
	@Override
	public String getValue() {
		return value;
	}
	
	@Override
	public String toString() {
		// For example, value "x" counted 3 times gives "[x] : 3", and a null value prints as
		// "[null]".
		return "["+value+"] : "+occurences;
	}

}
