package pl.edu.sybeto.yadda.service2.profile.exportimport;

import pl.edu.sybeto.yadda.service2.profile.exception.UserProfileExportException;
import pl.edu.sybeto.yadda.service2.profile.exception.UserProfileImportException;

/**
 * Writes user profiles to, and reads them from, one data format.
 */
public interface UserProfileExportImportAdapter {

    /**
     * Returns the whole profile, with the content of every part, as one string in this adapter's
     * format.
     */
    String writeUserProfile(UserProfileWithProfileParts userProfile) throws UserProfileExportException;

    /**
     * Reverse of writeUserProfile. Any input this adapter cannot read fails with the checked
     * exception.
     */
    UserProfileWithProfileParts readUserProfile(String data) throws UserProfileImportException;
}
