package pl.edu.sybeto.yadda.service2.keyword;

/**
 * Kinds of objects the keyword service keeps: collections hold dictionaries (one per language),
 * dictionaries hold keywords.
 */
public enum KeywordObjectType {
    /**
     * Each identifiable keyword object returns one of these from getType().
     */
    COLLECTION, DICTIONARY, KEYWORD
}
