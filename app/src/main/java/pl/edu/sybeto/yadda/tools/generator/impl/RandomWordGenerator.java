package pl.edu.sybeto.yadda.tools.generator.impl;

import java.util.Random;

import pl.edu.sybeto.yadda.tools.generator.WordGenerator;

/**
 * Implementation of WordGenerator that draws words from a pool of randomly generated words. Number and length range
 * of words are set in constructor, where all words are generated.
 * 
 * 
 */
public class RandomWordGenerator implements WordGenerator {
	private int wordsNumber;
	private String[] words;
	private Random random = new Random();

	public RandomWordGenerator(int wordsNumber, int minLength, int maxLength) {
		this.wordsNumber = wordsNumber;
		// The array is allocated before the checks, so a negative wordsNumber fails here with
		// NegativeArraySizeException.
		this.words = new String[wordsNumber];
		int lengthDiff = maxLength-minLength;
		final int charsDiff = 'z'-'a';
        if (minLength<=0) {
        	throw new IllegalArgumentException("minLength must be greater than 0");
        }
        if (lengthDiff<0) {
        	throw new IllegalArgumentException("minLength can not be greater than maxLength");
        }
        //generating the pool of random words
        for (int i=0; i<wordsNumber; i++) {
                StringBuffer buf = new StringBuffer();
                // The pool is built once; nextWord only picks from it, so repeated words are
                // expected.
                int length = minLength+(lengthDiff>0?random.nextInt(lengthDiff):0);
                for (int j=0; j<length; j++) {
                        char c = (char)('a'+random.nextInt(charsDiff));
                		buf.append(c);
                }
                words[i]=buf.toString();
        }
	}

	@Override
	public String nextWord() {
			// With wordsNumber 0 the constructor succeeds but this call throws.
			return words[random.nextInt(wordsNumber)];
	}
}
