package pl.edu.sybeto.yadda.services.configuration.impl;

import pl.edu.sybeto.yadda.service2.profile.ProfileService;
import pl.edu.sybeto.yadda.services.configuration.DynamicConfigProvider;

/**
 * Makes the configuration provider of a user, kept in the user's profile; for no user, a
 * provider kept in memory.
 */
public class ProfileConfigFactory {

    private ProfileService profileService;

    public void setProfileService(ProfileService profileService) {
        this.profileService = profileService;
    }

    /**
     * A null login gets a provider whose values live only in memory. Any other login reads and
     * writes the CONFIGURATION part of that user's profile.
     */
    public DynamicConfigProvider createProvider(String login) {
        if (login == null) {
            return new ProfileConfigProvider();
        }
        return new ProfileConfigProvider(login, profileService);
    }
}
