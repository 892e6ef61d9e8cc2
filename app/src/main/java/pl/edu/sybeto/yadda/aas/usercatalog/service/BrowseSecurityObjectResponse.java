package pl.edu.sybeto.yadda.aas.usercatalog.service;

import java.io.Serializable;
import java.util.List;

import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.browse.Cookie;

/**
 * One page of user catalog objects (users or groups) and the cookie to fetch the next page with
 * (null on the last page).
 */
public class BrowseSecurityObjectResponse extends GenericResponse {

    private static final long serialVersionUID = 1L;

    /**
     * These are model Users or model Groups, depending on the browsed type. The list stays null
     * when the response carries an error.
     */
    private List<Serializable> results;
    /**
     * Null on the last page. Otherwise it is passed back through a FetchRequest to move on.
     */
    private Cookie cookie;

    public List<Serializable> getResults() {
        return results;
    }

    public Cookie getCookie() {
        return cookie;
    }

    public void setResults(List<Serializable> results) {
        this.results = results;
    }

    public void setCookie(Cookie cookie) {
        this.cookie = cookie;
    }
}
