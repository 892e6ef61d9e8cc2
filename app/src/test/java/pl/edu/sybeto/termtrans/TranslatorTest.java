package pl.edu.sybeto.termtrans;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TranslatorTest {

    @Test
    public void sentenceTermsAreTranslated() throws Exception {
        Translator translator = new Translator();
        translator.init();

        // The language is passed as the same code that App takes from the folder name, here "fr".
        String out = translator.translate("Soit G un groupe fini et V un espace vectoriel.", "fr");

        // the longest match wins: "groupe fini" is one term, not "groupe" followed by a word
        assertTrue(out, out.contains("finite group"));
        assertTrue(out, out.contains("vector space"));
        assertTrue(out, !out.contains("{group}"));
        // the sentence keeps its first word (a word boundary split gives no empty first piece)
        assertTrue(out, out.startsWith("Soit G un groupe fini{finite group}"));
    }
}
