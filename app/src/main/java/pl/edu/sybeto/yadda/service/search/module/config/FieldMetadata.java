/*
 * Holds one field's indexing settings as a mutable bean, which the properties conversion and the
 * analyzer lookup read and write. Equality covers every setting, so two metadata describe the same
 * field only when all their settings agree.
 */
package pl.edu.sybeto.yadda.service.search.module.config;

import org.apache.lucene.document.Field;

import pl.edu.sybeto.yadda.service.search.module.config.metadata.FieldIndex;

/**
 * How one index field is stored, indexed, analyzed and used: span search (terms within a
 * distance), sorting, and a short-length penalty for scoring (0: none).
 */
public class FieldMetadata {

    private String name;
    /**
     * A bare bean defaults to stored and tokenized, with no analyzer of its own, no span search,
     * not sortable and no short-length penalty.
     */
    private Field.Store stored = Field.Store.YES;
    private Field.Index indexed = FieldIndex.TOKENIZED;
    private String analyzerName;
    private int span = 0;
    private boolean sortable = false;
    private int shortLimit = 0;

    public FieldMetadata() {
    }

    public FieldMetadata(String name, Field.Store stored, Field.Index indexed) {
        this.name = name;
        this.stored = stored;
        this.indexed = indexed;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Field.Store getStored() {
        return stored;
    }

    public void setStored(Field.Store stored) {
        this.stored = stored;
    }

    public Field.Index getIndexed() {
        return indexed;
    }

    public void setIndexed(Field.Index indexed) {
        this.indexed = indexed;
    }

    public boolean isSearchable() {
        // The mode is compared by reference with the shared constant, so any other mode, tokenized
        // or not, counts as searchable.
        return indexed != FieldIndex.NO;
    }

    public String getAnalyzerName() {
        return analyzerName;
    }

    public void setAnalyzerName(String analyzerName) {
        this.analyzerName = analyzerName;
    }

    public boolean isSpan() {
        // Span search is on for any positive distance; zero or a negative value turns it off.
        return span > 0;
    }

    public int getSpan() {
        return span;
    }

    public void setSpan(int span) {
        this.span = span;
    }

    public boolean isSortable() {
        return sortable;
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    public int getShortLimit() {
        return shortLimit;
    }

    public void setShortLimit(int shortLimit) {
        this.shortLimit = shortLimit;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FieldMetadata)) {
            return false;
        }
        FieldMetadata f = (FieldMetadata) o;
        // Store and index modes are shared Lucene constants and are compared by identity. Names
        // and analyzer names are compared by value, and a null equals only another null.
        return eq(name, f.name) && stored == f.stored && indexed == f.indexed && eq(analyzerName, f.analyzerName)
                && span == f.span && sortable == f.sortable && shortLimit == f.shortLimit;
    }

    private static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // Uses only name and span, which equal objects always share, so it stays consistent with
        // equals. For example, name a (hash 97) and span 3 give 97*31+3 = 3010.
        return (name == null ? 0 : name.hashCode()) * 31 + span;
    }

    @Override
    public String toString() {
        return name + " (stored=" + stored + ", indexed=" + indexed + ", analyzer=" + analyzerName + ", span=" + span
                + ", sortable=" + sortable + ", shortLimit=" + shortLimit + ")";
    }
}
