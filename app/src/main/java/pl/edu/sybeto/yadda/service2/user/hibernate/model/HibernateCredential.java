/*
 * Persistent base for a user's credential, holding an id, the owning user, a status and an expiry
 * value. The status enum reaches storage through a private pair that turns it into its name and
 * back, while the public accessors expose the enum itself.
 */
package pl.edu.sybeto.yadda.service2.user.hibernate.model;

import pl.edu.sybeto.yadda.service2.user.credential.Credential;

/**
 * Persistent credential of a user (mapping HibernateCredential.hbm.xml); subclasses hold the
 * secret.
 */
public abstract class HibernateCredential {

    private String id;
    private HibernateUser user;
    private Credential.STATUS status;
    private long expireDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public HibernateUser getUser() {
        return user;
    }

    public void setUser(HibernateUser user) {
        this.user = user;
    }

    public Credential.STATUS getStatus() {
        return status;
    }

    public void setStatus(Credential.STATUS status) {
        this.status = status;
    }

    /** The status as stored in the database (its name). */
    @SuppressWarnings("unused")
    private String getStatusName() {
        return status == null ? null : status.name();
    }

    @SuppressWarnings("unused")
    private void setStatusName(String statusName) {
        // Null stays null, and a name that is not a constant of Credential.STATUS makes valueOf
        // throw IllegalArgumentException.
        this.status = statusName == null ? null : Credential.STATUS.valueOf(statusName);
    }

    public long getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(long expireDate) {
        this.expireDate = expireDate;
    }

    @Override
    public boolean equals(Object o) {
        // Only the id counts: credentials with equal ids are equal whatever their user, status or
        // expiry, and one without an id equals no other object.
        return o instanceof HibernateCredential && id != null && id.equals(((HibernateCredential) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
