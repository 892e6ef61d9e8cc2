/*
 * Serializable holder of one bibliographic reference: the raw text, the metadata parsed from it
 * and the identifiers of matching documents, each set and read through plain accessors with no
 * checks.
 */
package pl.edu.sybeto.yadda.tools.metadata.model;

import java.io.Serializable;
import java.util.List;

/** A bibliographic reference: its text, the metadata parsed from it and the documents it matches. */
public class DocReference implements Serializable {
    private static final long serialVersionUID = 1L;

    private String text;
    private DocMetadata parsed;
    /**
     * The setter stores the caller's list itself, so later changes to that list show through
     * getMatches.
     */
    private List<DocId> matches;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public DocMetadata getParsed() {
        return parsed;
    }

    public void setParsed(DocMetadata parsed) {
        this.parsed = parsed;
    }

    public List<DocId> getMatches() {
        return matches;
    }

    public void setMatches(List<DocId> matches) {
        this.matches = matches;
    }
}
