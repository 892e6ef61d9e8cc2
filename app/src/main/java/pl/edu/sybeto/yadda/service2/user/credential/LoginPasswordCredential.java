package pl.edu.sybeto.yadda.service2.user.credential;

/**
 * Password credential; the login is the id of the user it belongs to.
 */
public class LoginPasswordCredential extends Credential {

    private static final long serialVersionUID = 1L;

    private String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /** A copy without the password. */
    @Override
    public Credential getSafeCopy() {
        // The new instance keeps a null password; only the base fields are filled.
        return copyTo(new LoginPasswordCredential());
    }

    @Override
    public boolean equals(Object o) {
        // The cast runs only after super.equals has confirmed the same class, so it cannot fail.
        return super.equals(o) && eq(password, ((LoginPasswordCredential) o).password);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
