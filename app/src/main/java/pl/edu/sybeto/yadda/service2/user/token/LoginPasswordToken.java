/*
 * Carries a user's login, password and domain as a serializable security token; values come from
 * the three-argument constructor or the setters and are stored as given, with no checks, nulls
 * included.
 */
package pl.edu.sybeto.yadda.service2.user.token;

/**
 * Login and password of a user in a domain.
 */
public class LoginPasswordToken extends SecurityToken {

    /**
     * Fixed, so tokens serialized earlier stay readable while the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    private String login;
    private String password;
    private String domain;

    public LoginPasswordToken() {
    }

    public LoginPasswordToken(String login, String password, String domain) {
        this.login = login;
        this.password = password;
        this.domain = domain;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
