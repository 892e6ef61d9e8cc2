/*
 * A user's preferences and search queries, both held as already serialised strings, identified by
 * an external id and linked back to their user.
 */
package pl.edu.sybeto.yadda.aal.model;

import java.io.Serializable;

/** Stored preferences and search queries of a user. */
public class Preferences implements IExportableEntity, Serializable {

    private static final long serialVersionUID = 1L;

    private String extId;

    /**
     * Stored as given; this class neither parses nor checks the format.
     */
    private String serializedPreferences;

    private String serializedSearchQueries;

    /**
     * Back link; setting it does not set the user's preferences.
     */
    private User user;

    public String getExtId() {
        return extId;
    }

    public void setExtId(String extId) {
        this.extId = extId;
    }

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

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
