package pl.edu.sybeto.yadda.service2.browse.model;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One row of browse results: the values of each requested field.
 */
public class BrowseResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String id;
    /**
     * LinkedHashMap keeps fields in the order they were first set.
     */
    private final Map<String, String[]> values = new LinkedHashMap<String, String[]>();

    public BrowseResult(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setValues(String field, String[] fieldValues) {
        // Setting a field again replaces its values.
        values.put(field, fieldValues);
    }

    /** Values of the field, an empty array when the row holds none. */
    public String[] getValues(String field) {
        String[] v = values.get(field);
        // A missing field and a field set to null both read as an empty array.
        return v == null ? new String[0] : v;
    }

    /** First value of the field, null when the row holds none. */
    public String getFirstValue(String field) {
        String[] v = getValues(field);
        return v.length == 0 ? null : v[0];
    }
}
