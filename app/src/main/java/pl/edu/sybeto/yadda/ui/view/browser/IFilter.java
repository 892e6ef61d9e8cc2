package pl.edu.sybeto.yadda.ui.view.browser;

/**
 * Filters keyed by field-name strings that implementations resolve to typed keys.
 */
public interface IFilter {
    public void reset();
    
    /**
     * Adds a value to the filter.
     * Field name must match the string returned by getFieldNames().
     * 
     * @param field filter key (column name)
     * @param value filter value for matching
     */
    public void put(String field, String value);
    public String get(String field);
    public int numberOfFields();
    public String[] getFieldNames();
}
