package pl.edu.sybeto.yadda.service.search.searching;

import java.io.Serializable;

/**
 * A field of a search result: its stored values (text or binary) and, when highlighting was
 * asked for, the values with query terms marked (null where no term matched).
 */
public class ResultField implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    /**
     * Stored string values in the order they were added. May be null when the document has only
     * binary values for this field.
     */
    private String[] values;
    private byte[][] binaryValues;
    /**
     * Entry i highlights values[i]. The whole array stays null when highlighting was not requested
     * or the field has no string values.
     */
    private String[] highlightedValues;

    public ResultField() {
    }

    /**
     * Text-only result. binaryValues stays null.
     */
    public ResultField(String name, String[] values, String[] highlightedValues) {
        this(name, values, null, highlightedValues);
    }

    public ResultField(String name, String[] values, byte[][] binaryValues, String[] highlightedValues) {
        this.name = name;
        this.values = values;
        this.binaryValues = binaryValues;
        this.highlightedValues = highlightedValues;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String[] getValues() {
        return values;
    }

    public void setValues(String[] values) {
        this.values = values;
    }

    public byte[][] getBinaryValues() {
        return binaryValues;
    }

    public void setBinaryValues(byte[][] binaryValues) {
        this.binaryValues = binaryValues;
    }

    public String[] getHighlightedValues() {
        return highlightedValues;
    }

    public void setHighlightedValues(String[] highlightedValues) {
        this.highlightedValues = highlightedValues;
    }
}
