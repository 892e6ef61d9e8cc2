/*
 * Holds one user's configuration as a Properties set that is loaded lazily, on first access, from
 * the user's profile part of type CONFIGURATION. After each change, the whole set is written back
 * into that part as properties text. This happens only when both a user id and a profile service
 * are given; otherwise the values stay in memory. Loading and writing synchronize on the instance,
 * so one set is shared by all callers.
 */
package pl.edu.sybeto.yadda.services.configuration.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Properties;

import pl.edu.sybeto.yadda.service2.profile.ProfilePart;
import pl.edu.sybeto.yadda.service2.profile.ProfileService;
import pl.edu.sybeto.yadda.service2.profile.exception.UserProfileNotFoundException;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationServiceException;
import pl.edu.sybeto.yadda.services.configuration.DynamicConfigProvider;

/**
 * Configuration values of one user, kept as a part of the user's profile. Without a user (the
 * no-argument constructor) the values live in memory only.
 */
public class ProfileConfigProvider implements DynamicConfigProvider {

    public static final String PROFILE_PART_TYPE = "CONFIGURATION";

    private final String userId;
    private final ProfileService profileService;
    private Properties values;

    public ProfileConfigProvider() {
        this(null, null);
    }

    public ProfileConfigProvider(String userId, ProfileService profileService) {
        this.userId = userId;
        this.profileService = profileService;
    }

    private boolean persistent() {
        return userId != null && profileService != null;
    }

    /**
     * The set is created once and reused, so the profile is read only on the first getValue or
     * setValue call.
     */
    private synchronized Properties values() throws ConfigurationServiceException {
        if (values == null) {
            values = new Properties();
            if (persistent()) {
                ProfilePart part = profileService.getProfilePart(userId, PROFILE_PART_TYPE);
                // A user with no such part, or with a part without content, starts with an empty
                // set.
                if (part != null && part.getContent() != null) {
                    try {
                        values.load(new ByteArrayInputStream(part.getContent()));
                    } catch (IOException e) {
                        throw new ConfigurationServiceException("Cannot read the configuration of " + userId, e);
                    }
                }
            }
        }
        return values;
    }

    public String getValue(String name) throws ConfigurationServiceException {
        return values().getProperty(name);
    }

    public synchronized void setValue(String name, String value) throws ConfigurationServiceException {
        Properties props = values();
        // Properties cannot hold null, so a null value removes the name instead.
        if (value == null) {
            props.remove(name);
        } else {
            props.setProperty(name, value);
        }
        if (persistent()) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // The whole set is serialized on each change, so the stored part always holds
                // every current value, not just the one that changed.
                props.store(out, null);
                ProfilePart part = new ProfilePart();
                part.setType(PROFILE_PART_TYPE);
                part.setContent(out.toByteArray());
                profileService.addUserProfile(userId);
                profileService.addProfilePart(userId, part);
            } catch (IOException e) {
                throw new ConfigurationServiceException("Cannot store the configuration of " + userId, e);
            } catch (UserProfileNotFoundException e) {
                // A missing profile from either profile call is reported as a configuration
                // failure that names the user.
                throw new ConfigurationServiceException("No profile of the user " + userId, e);
            }
        }
    }
}
