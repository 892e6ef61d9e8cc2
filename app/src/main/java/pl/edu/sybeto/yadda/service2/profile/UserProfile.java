package pl.edu.sybeto.yadda.service2.profile;

import java.io.Serializable;
import java.util.Set;

/**
 * Profile of a user: the user id and the types of the parts the profile has.
 */
public class UserProfile implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userId;
    private Set<String> availableParts;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Set<String> getAvailableParts() {
        return availableParts;
    }

    /**
     * The set is kept as given, and ArchiveStorageProfileService.getPartTypes returns this same
     * set to its callers.
     */
    public void setAvailableParts(Set<String> availableParts) {
        this.availableParts = availableParts;
    }
}
