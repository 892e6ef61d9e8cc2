package pl.edu.sybeto.yadda.tools.generator.impl;

import java.util.Random;

import pl.edu.sybeto.yadda.tools.generator.WordGenerator;

/**
 * Word generator that generates word in format [prefix][n], where [prefix] is given string and [n] is a
 * number that ranges randomly between 0 (incl.) and {@code wordsNumber} (excl.).
 * 
 * This generator should work faster than {@link RandomWordGenerator} and will not constraint process free memory.
 * 
 * 
 */
public class GenericWordGenerator implements WordGenerator {
	private String prefix;
	private int wordsNumber;
	private Random random;

	/**
	 * Prepares word generator instance.
	 * 
	 * @param prefix
	 * @param wordsNumber
	 */
	public GenericWordGenerator(String prefix, int wordsNumber) {
		this.prefix = prefix;
		this.wordsNumber = wordsNumber;
		this.random = new Random();
	}

	@Override
	public String nextWord() {
		// wordsNumber must be positive or nextInt throws. With prefix "w" and 100, words run from
		// "w0" to "w99".
		return prefix + random.nextInt(wordsNumber);
	}

}
