/*
 * Named profile identified by an external id and linked back to its user; setting the user here
 * leaves User.getProfile unchanged.
 */
package pl.edu.sybeto.yadda.aal.model;

import java.io.Serializable;

/** A named profile of a user. */
public class Profile implements IExportableEntity, Serializable {

    private static final long serialVersionUID = 1L;

    private String extId;

    private String name;

    private User user;

    public String getExtId() {
        return extId;
    }

    public void setExtId(String extId) {
        this.extId = extId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
