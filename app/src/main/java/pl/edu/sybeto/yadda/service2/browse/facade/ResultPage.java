package pl.edu.sybeto.yadda.service2.browse.facade;

import java.io.Serializable;
import java.util.Date;

/**
 * One page of browse results: rows of field values, in the order of the fields asked for.
 * The typed getters read the cell held by {@link #getData()}.
 */
public interface ResultPage {

    /** Number of rows on this page. */
    int size();

    Serializable[][] getData();

    String getString(int row, int field);

    default Date getTimestamp(int row, int field) {
        Serializable value = getData()[row][field];
        if (value == null || value instanceof Date) {
            // Any other value must be a Number of milliseconds since the epoch, else the cast
            // throws ClassCastException.
            return (Date) value;
        }
        return new Date(((Number) value).longValue());
    }

    default long getInteger(int row, int field) {
        Serializable value = getData()[row][field];
        // A null cell throws NullPointerException; text is parsed, so "42" gives 42 and "4a"
        // throws NumberFormatException.
        return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString());
    }

    default double getFloat(int row, int field) {
        Serializable value = getData()[row][field];
        return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString());
    }

    default boolean getBoolean(int row, int field) {
        Serializable value = getData()[row][field];
        // A null cell reads as false, since String.valueOf gives "null".
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
    }

    default String[] getArray(int row, int field) {
        Serializable value = getData()[row][field];
        if (value == null || value instanceof String[]) {
            return (String[]) value;
        }
        // A single value is wrapped in a one-element array; null stays null.
        return new String[] { value.toString() };
    }
}
