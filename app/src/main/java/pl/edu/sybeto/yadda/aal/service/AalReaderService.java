package pl.edu.sybeto.yadda.aal.service;

import java.util.List;

import pl.edu.sybeto.yadda.aal.model.License;
import pl.edu.sybeto.yadda.aal.model.User;
import pl.edu.sybeto.yadda.common.YaddaException;

/** Reads access-layer entities from their store. */
public interface AalReaderService {

    /**
     * The user with the login (or, when login is null, the external id).
     *
     * @param eagers names of associations to load with it (e.g. "getGroupSet", "getRoles")
     */
    User getUser(String login, String extId, String[] eagers) throws YaddaException;

    /** Names of the licences of a type (e.g. "public", "loggedIn"). */
    List<String> getLicenses(String type) throws YaddaException;

    /** The licences with the name (all when null), with the named associations loaded. */
    List<License> getLicenses(String name, String... eagers) throws YaddaException;
}
