package pl.edu.sybeto.yadda.tools.generator.impl;

import pl.edu.sybeto.yadda.tools.generator.WordGenerator;

/**
 * Word generator that returns a sequence of number with common prefix.
 * 
 * 
 */
public class UniqueWordGenerator implements WordGenerator {
	private String prefix;
	private int counter;
	
	/**
	 * Prepares word generator instance.
	 * 
	 * @param prefix
	 */
	public UniqueWordGenerator(String prefix) {
		this.prefix = prefix;
	}
	
	public String nextWord() {
		// Starts at 0 for each instance; after Integer.MAX_VALUE the counter wraps to negative
		// numbers.
		return prefix+(counter++);
	}
	
}
