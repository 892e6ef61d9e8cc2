/*
 * A serializable bean holding a user's preferences and saved search queries as two opaque strings;
 * it neither parses nor checks them, so their format belongs to the code that writes and reads
 * them.
 */
package pl.edu.sybeto.yadda.aal.model2;

import java.io.Serializable;

/** Stored preferences and search queries of a user. */
public class Preferences implements Serializable {

    private static final long serialVersionUID = 1L;

    private String serializedPreferences;

    private String serializedSearchQueries;

    public String getSerializedPreferences() {
        return serializedPreferences;
    }

    public void setSerializedPreferences(String serializedPreferences) {
        this.serializedPreferences = serializedPreferences;
    }

    public String getSerializedSearchQueries() {
        return serializedSearchQueries;
    }

    public void setSerializedSearchQueries(String serializedSearchQueries) {
        this.serializedSearchQueries = serializedSearchQueries;
    }
}
