package pl.edu.sybeto.yadda.service2.keyword.filter;

import pl.edu.sybeto.yadda.service2.paging.Token;

/**
 * Continues a paged keyword listing from the token of its previous page.
 */
public class TokenFilter implements IKeywordFilter {

    private static final long serialVersionUID = 1L;

    private final Token token;

    /**
     * Each page of retrieveKeywords wraps the previous response's token in a new filter of this
     * type.
     */
    public TokenFilter(Token token) {
        this.token = token;
    }

    public Token getToken() {
        return token;
    }
}
