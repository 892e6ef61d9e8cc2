/*
 * Hands every run-as request to the injected ISubstitueUser. The one-argument form fills in the
 * login and password set on this bean, so its callers need not know the credentials.
 */
package pl.edu.sybeto.yadda.ui.utils;

import pl.edu.sybeto.yadda.aas.client.IPredefinedSubstituteUser;
import pl.edu.sybeto.yadda.aas.client.ISubstitueUser;

/**
 * Runs operations of the web application as its configured technical user.
 */
public class WebSubstituteUser implements IPredefinedSubstituteUser {

    private ISubstitueUser substituteUser;

    private String login;

    private String password;

    @Override
    public <R> R su(ISubstitueUser.Callback<R> operation) throws Exception {
        // The address passed on is always null in this form.
        return su(login, password, null, operation);
    }

    @Override
    public <R> R su(String login, String password, String addressIP, ISubstitueUser.Callback<R> operation) throws Exception {
        // Throws NullPointerException if no substitute user was set.
        return substituteUser.su(login, password, addressIP, operation);
    }

    public void setSubstituteUser(ISubstitueUser substituteUser) {
        this.substituteUser = substituteUser;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
