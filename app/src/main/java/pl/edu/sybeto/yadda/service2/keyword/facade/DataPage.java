package pl.edu.sybeto.yadda.service2.keyword.facade;

import java.io.Serializable;
import java.util.List;

import pl.edu.sybeto.yadda.service2.paging.Token;

/**
 * One page of a listing with the token leading to the next page.
 */
public class DataPage<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<T> page;
    private final Token token;

    /**
     * List and token are kept as given; KeywordFacade passes a subList view of its own copy.
     */
    public DataPage(List<T> page, Token token) {
        this.page = page;
        this.token = token;
    }

    public List<T> getPage() {
        return page;
    }

    public Token getToken() {
        return token;
    }
}
