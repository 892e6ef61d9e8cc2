package pl.edu.sybeto.yadda.aal.session;

import pl.edu.sybeto.yadda.aas.client.session.SecurityAuthority;

/** The authority of being logged in as a login (stored under the name "LOGIN"). */
public class LoginIdentity implements SecurityAuthority {

    private static final long serialVersionUID = 1L;

    /**
     * Every instance shares this name, so a map keyed by authority name holds at most one login
     * identity.
     */
    public static final String NAME = "LOGIN";

    private final String login;

    public LoginIdentity(String login) {
        this.login = login;
    }

    public String getLogin() {
        return login;
    }

    public String getName() {
        return NAME;
    }

    /** Holds for the same login. */
    public boolean hasAuthority(String authority) {
        // A null login holds nothing. The match is case-sensitive: "Bob" does not hold "bob".
        return login != null && login.equals(authority);
    }
}
