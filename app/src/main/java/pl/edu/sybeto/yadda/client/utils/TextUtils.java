package pl.edu.sybeto.yadda.client.utils;

import java.text.Normalizer;

/**
 * Text helpers shared by the client utilities.
 */
public final class TextUtils {

    private TextUtils() {
    }

    /**
     * Brings text to one form for storing and comparing: Unicode NFC, trimmed, with each run of
     * whitespace made one space. Null stays null.
     */
    public static String normalize(String text) {
        if (text == null) {
            return null;
        }
        // NFC runs first, so composed and decomposed accents give the same string. " a \t b "
        // gives "a b", and all-whitespace gives "". \s does not match a non-breaking space, so
        // such spaces stay.
        return Normalizer.normalize(text, Normalizer.Form.NFC).trim().replaceAll("\\s+", " ");
    }
}
