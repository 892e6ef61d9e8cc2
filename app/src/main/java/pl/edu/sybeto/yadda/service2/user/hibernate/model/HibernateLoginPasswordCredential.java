package pl.edu.sybeto.yadda.service2.user.hibernate.model;

/**
 * Persistent password credential; the password is stored as the catalog's hasher made it.
 */
public class HibernateLoginPasswordCredential extends HibernateCredential {

    private String password;

    public String getPassword() {
        return password;
    }

    /**
     * Holds the value exactly as set; this class does no hashing itself.
     */
    public void setPassword(String password) {
        this.password = password;
    }
}
