/*
 * Wraps a whole Keyword as the target of a relation; the keyword service takes the target id from
 * that keyword's own id and stores such relations as external references.
 */
package pl.edu.sybeto.yadda.service2.keyword.ref;

import pl.edu.sybeto.yadda.service2.keyword.Keyword;

/**
 * Reference holding the related keyword itself.
 */
public class DirectKeywordReference implements IKeywordReference {

    private static final long serialVersionUID = 1L;

    private final Keyword referencedKeyword;

    public DirectKeywordReference(Keyword referencedKeyword) {
        this.referencedKeyword = referencedKeyword;
    }

    public Keyword getReferencedKeyword() {
        return referencedKeyword;
    }
}
