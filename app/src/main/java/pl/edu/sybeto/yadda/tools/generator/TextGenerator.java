/*
 * Builds a random phrase of words joined by single spaces. Each word comes from the supplied
 * WordGenerator, and the word count is chosen anew on each call within the bounds fixed in the
 * constructor.
 */
package pl.edu.sybeto.yadda.tools.generator;

import java.util.Random;

public class TextGenerator {
        private WordGenerator wordGenerator;
        private Random random;
        private int minLength;
        private int lengthDifference;

        public TextGenerator(WordGenerator wordGenerator, int minLength, int maxLength) {
                if (minLength<0) {
                        throw new IllegalArgumentException("Minimal length must be greater or equal 0");
                }
                if (maxLength<1) {
                        throw new IllegalArgumentException("Maximal length must be greater than 0");
                }
                if (minLength>maxLength) {
                        throw new IllegalArgumentException("Minimal length can not be greater than maximal length.");
                }
                this.wordGenerator = wordGenerator;
                this.minLength = minLength;
                this.lengthDifference = maxLength-minLength;
                this.random=new Random();
        }

        public String nextText() {
                // random.nextInt(n) yields 0 to n-1, so when the bounds differ the count runs from
                // minLength to maxLength-1, and it equals minLength when they are equal; for
                // bounds 2 and 5 it is 2, 3 or 4.
                int length = minLength+(lengthDifference>0?random.nextInt(lengthDifference):0);
                switch (length) {
                case 0:
                        return "";
                case 1:
                        return wordGenerator.nextWord();
                default:
                        // The first word is appended alone and every later one with a leading
                        // space, so the text has no leading or trailing space.
                        StringBuffer buf = new StringBuffer();
                        buf.append(wordGenerator.nextWord());
                        for (int i=1; i<length; i++) {
                                buf.append(" ").append(wordGenerator.nextWord());
                        }
                        return buf.toString();
                }
        }
}
