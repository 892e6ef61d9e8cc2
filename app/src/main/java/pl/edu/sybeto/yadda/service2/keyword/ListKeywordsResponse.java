/*
 * Response carrying one page of keywords and the token that leads to the next page, or an error.
 */
package pl.edu.sybeto.yadda.service2.keyword;

import java.util.List;

import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.YaddaError;
import pl.edu.sybeto.yadda.service2.paging.Token;

/**
 * A page of keywords with the token leading to the next page.
 */
public class ListKeywordsResponse extends GenericResponse {

    private static final long serialVersionUID = 1L;

    private List<Keyword> page;
    /**
     * Paired with the page so the caller can ask for the following page.
     */
    private Token token;

    public ListKeywordsResponse(List<Keyword> page, Token token) {
        this.page = page;
        this.token = token;
    }

    /**
     * Page and token both stay null on the error path.
     */
    public ListKeywordsResponse(YaddaError error) {
        super(error);
    }

    public List<Keyword> getPage() {
        return page;
    }

    public Token getToken() {
        return token;
    }
}
