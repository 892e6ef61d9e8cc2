package pl.edu.sybeto.yadda.tools.metadata.model;

import java.io.Serializable;

/** An affiliation of an author, as its text. */
public class DocAffiliation implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Set only by the constructor and may be null.
     */
    private final String text;

    public DocAffiliation(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
