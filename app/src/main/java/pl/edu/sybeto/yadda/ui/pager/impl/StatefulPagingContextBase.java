package pl.edu.sybeto.yadda.ui.pager.impl;

import java.util.HashMap;
import java.util.Map;

import pl.edu.sybeto.yadda.ui.pager.IStatefulPagingContext;

/**
 * Common class for stateful {@link IStatefulPagingContext} instances: token, view and attributes.
 *
 * @param <T> type of current result set (set of rows)
 */
public abstract class StatefulPagingContextBase<T> implements IStatefulPagingContext<T> {

    protected String token;

    protected String view;

    /**
     * getAttributes returns this map as is, so callers can change it directly, as
     * removeFieldFacetFilter in SimpleSearchPagingContext does.
     */
    protected Map<String, String> attributes = new HashMap<String, String>();

    /**
     * always true
     */
    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    @Override
    public Map<String, String> getAttributes() {
        return attributes;
    }

    /**
     * Null for a key that was never set.
     */
    public String getAttribute(String key) {
        return attributes.get(key);
    }

    @Override
    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }
}
