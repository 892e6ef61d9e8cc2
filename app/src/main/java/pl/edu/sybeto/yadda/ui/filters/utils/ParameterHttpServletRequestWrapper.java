/*
 * Wraps a servlet request so that its parameter lookups answer from the query string taken from
 * the given UrlReferer instead of the wrapped request. The constructor parses that string once
 * into a name-to-values map. The four parameter methods read that map, and getQueryString returns
 * the raw string; other request methods pass through to the wrapped request.
 */
package pl.edu.sybeto.yadda.ui.filters.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import pl.edu.sybeto.yadda.ui.filters.referer.UrlReferer;

/**
 * A request forwarded back to the referer page: it answers with the parameters of the referer's
 * query string instead of the current request's.
 */
public class ParameterHttpServletRequestWrapper extends HttpServletRequestWrapper {

    /**
     * Filled only in the constructor; a name absent from the query string has no entry.
     */
    private final Map<String, String[]> parameters = new HashMap<String, String[]>();

    private final String queryString;

    public ParameterHttpServletRequestWrapper(HttpServletRequest request, UrlReferer referer) {
        super(request);
        this.queryString = referer.getQueryStringReferer();
        // Groups decoded values by name in query order, so "a=1&b=2&a=3" gives a -> [1, 3] and b
        // -> [2].
        Map<String, List<String>> values = new HashMap<String, List<String>>();
        if (queryString != null) {
            for (String pair : queryString.split("&")) {
                // Skips the empty pieces left by "&&" or by a leading or trailing "&".
                if (pair.length() == 0) {
                    continue;
                }
                // Only the first "=" splits, so "x=a=b" gives x -> ["a=b"]; a piece without "="
                // gives a name with an empty value, e.g. "flag" -> [""].
                int eq = pair.indexOf('=');
                String name = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                List<String> list = values.get(name);
                if (list == null) {
                    list = new ArrayList<String>();
                    values.put(name, list);
                }
                list.add(value);
            }
        }
        for (Map.Entry<String, List<String>> e : values.entrySet()) {
            parameters.put(e.getKey(), e.getValue().toArray(new String[e.getValue().size()]));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getQueryString() {
        return queryString;
    }

    @Override
    public String getParameter(String name) {
        String[] v = parameters.get(name);
        // Every stored array holds at least one value, so v[0] is the first occurrence of the
        // name.
        return v == null ? null : v[0];
    }

    @Override
    public String[] getParameterValues(String name) {
        return parameters.get(name);
    }

    @Override
    public Map getParameterMap() {
        return Collections.unmodifiableMap(parameters);
    }

    @Override
    public Enumeration getParameterNames() {
        return Collections.enumeration(parameters.keySet());
    }
}
