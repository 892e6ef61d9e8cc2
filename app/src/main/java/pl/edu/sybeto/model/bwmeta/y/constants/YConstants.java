package pl.edu.sybeto.model.bwmeta.y.constants;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Dictionaries of constant values used in the Y model, each with a readable text per value. */
public final class YConstants {

    /** A set of constant values, each with the text shown to users. */
    public static final class ConstantSet {
        private final Map<String, String> texts = new LinkedHashMap<String, String>();

        /**
         * The arguments alternate value, text. An odd trailing value is ignored. A repeated value
         * keeps its first position in the order but takes the last text.
         */
        private ConstantSet(String... valuesAndTexts) {
            for (int i = 0; i + 1 < valuesAndTexts.length; i += 2) {
                texts.put(valuesAndTexts[i], valuesAndTexts[i + 1]);
            }
        }

        /**
         * This is a read-only view in declaration order. It reflects the map rather than a copy.
         */
        public Set<String> getConstants() {
            return Collections.unmodifiableSet(texts.keySet());
        }

        /** The readable text of a value; the value itself when it is not in the set. */
        public String getLenientText(String value) {
            String t = texts.get(value);
            return t == null ? value : t;
        }
    }

    /** Types of content files. */
    public static final ConstantSet FILE_TYPES = new ConstantSet(
            "full-text", "Full text",
            "abstract", "Abstract",
            "cover", "Cover",
            "plain-text", "Plain text",
            "table-of-contents", "Table of contents",
            "supplementary", "Supplementary material",
            "multi-type", "Multiple types");

    private YConstants() {
    }
}
