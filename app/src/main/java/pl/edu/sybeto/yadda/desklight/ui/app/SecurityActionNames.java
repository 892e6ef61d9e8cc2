package pl.edu.sybeto.yadda.desklight.ui.app;

/**
 * Names of the security actions (as given to getAction) that the security utilities provide.
 */
public interface SecurityActionNames {

    /**
     * Each value must equal the key SecurityUtilities.buildActions registers for it.
     */
    String LOGIN_ACTION = "LOGIN";
    String LOGOUT_ACTION = "LOGOUT";
    String EDIT_USERS_ACTION = "EDIT_USERS";
    String EDIT_USERS_SIMPLE_ACTION = "EDIT_USERS_SIMPLE";
    String CHANGE_PASSWORD_ACTION = "CHANGE_PASSWORD";
}
