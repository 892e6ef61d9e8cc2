package pl.edu.sybeto.yadda.service2.profile;

import java.util.Set;

import pl.edu.sybeto.yadda.service2.profile.exception.UserProfileNotFoundException;

/**
 * Keeps user profiles: per user, a set of parts each identified by its type.
 */
public interface ProfileService {

    /** Creates an empty profile; false if the user already has one. */
    boolean addUserProfile(String userId);

    /**
     * Removes the user's whole profile.
     */
    void removeUserProfile(String userId);

    /** The part of the given type, or null. */
    ProfilePart getProfilePart(String userId, String partType);

    /** Types of the parts the user's profile has. */
    Set<String> getPartTypes(String userId);

    /**
     * Throws UserProfileNotFoundException when the user has no profile.
     */
    void addProfilePart(String userId, ProfilePart part) throws UserProfileNotFoundException;
}
