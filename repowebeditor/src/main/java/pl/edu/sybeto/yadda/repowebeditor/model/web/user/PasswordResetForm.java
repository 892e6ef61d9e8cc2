package pl.edu.sybeto.yadda.repowebeditor.model.web.user;

import com.google.common.base.Objects;

/**
 * Form of the password reset request: the login and the e-mail address of the account.
 */
public class PasswordResetForm {

    /**
     * Both fields stay null until bound; PasswordResetFormValidator rejects blank ones.
     */
    private String login;
    private String email;

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(PasswordResetForm.class).add("login", login).add("email", email).toString();
    }
}
