package pl.edu.sybeto.termtrans.translator;

/**
 * Class representing result of a translation
 *
 */
public class TranslationResult {

    String result;

    /**
     * Number of dictionary terms matched in the result text.
     */
    int termsTranslated;

}
