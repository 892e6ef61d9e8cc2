package pl.edu.sybeto.yadda.bwmeta.y.constants.attributes;

/** Attribute values specific to the Polish scientific journals collection. */
public final class PSJCSpecificAtributeTypes {

    /** Types of papers, stored by short name in the "psjc.paper-type" attribute. */
    public enum DocumentType {
        /**
         * The short names, not the constant names, are what the attribute stores, so changing one
         * breaks values already saved.
         */
        ORIGINAL_ARTICLE("original-article"),
        REVIEW_ARTICLE("review-article"),
        CASE_STUDY("case-study"),
        SHORT_COMMUNICATION("short-communication"),
        BOOK_REVIEW("book-review"),
        OTHER("other");

        private final String shortName;

        DocumentType(String shortName) {
            this.shortName = shortName;
        }

        public String getShortName() {
            return shortName;
        }
    }

    /**
     * Holds constants only; never instantiated.
     */
    private PSJCSpecificAtributeTypes() {
    }
}
