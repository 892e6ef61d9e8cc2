package pl.edu.sybeto.yadda.tools.generator.impl;

import java.util.Random;

import pl.edu.sybeto.yadda.tools.generator.WordGenerator;

/**
 * WordGenerator implementation that draws next random word from array.
 * 
 * 
 */
public class ArrayWordGenerator implements WordGenerator {
	private String[] words;
	Random random;

	/**
	 * Creates object using the given list of words.
	 * 
	 * @param words
	 */
	public ArrayWordGenerator(String[] words) {
		// The caller's array is kept as given, so later changes to it show up in drawn words.
		this.words = words;
		this.random = new Random();
	}

	@Override
	public String nextWord() {
		// An empty array makes nextInt(0) throw.
		return words[random.nextInt(words.length)];
	}
}
