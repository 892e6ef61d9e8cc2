package pl.edu.sybeto.yadda.tools.generator;

/**
 * Random word generator.
 *
 *
 */
public interface WordGenerator {

        /**
         * Generates next word.
         *
         * @return next word
         *
         */
        public String nextWord();

}
