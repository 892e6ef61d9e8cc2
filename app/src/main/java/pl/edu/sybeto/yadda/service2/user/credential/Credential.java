package pl.edu.sybeto.yadda.service2.user.credential;

import java.io.Serializable;

/**
 * A credential of a user kept in the user catalog. Subclasses hold the secret.
 */
public abstract class Credential implements Serializable {

    private static final long serialVersionUID = 1L;

    /** State of a credential. */
    public enum STATUS {
        /**
         * Status text is read back with STATUS.valueOf, so renaming a constant makes data written
         * under the old name unreadable.
         */
        ACTIVE
    }

    private String id;
    private String userId;
    private STATUS status;
    /** Expiry time in milliseconds since the epoch. */
    private long expireDate;

    /**
     * Returns a copy of this credential that carries no secret, safe to hand out.
     */
    public abstract Credential getSafeCopy();

    /** Copies the fields of this class onto the given credential and returns it. */
    protected Credential copyTo(Credential target) {
        // Only the base fields are copied, so subclass secrets stay behind. getSafeCopy relies on
        // this.
        target.setId(id);
        target.setUserId(userId);
        target.setStatus(status);
        target.setExpireDate(expireDate);
        return target;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public STATUS getStatus() {
        return status;
    }

    public void setStatus(STATUS status) {
        this.status = status;
    }

    public long getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(long expireDate) {
        this.expireDate = expireDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass rather than instanceof, so a subclass instance never equals a base or sibling
        // instance.
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        Credential other = (Credential) o;
        return eq(id, other.id) && eq(userId, other.userId) && status == other.status && expireDate == other.expireDate;
    }

    @Override
    public int hashCode() {
        // Hashes only id, which every equal pair shares, so it stays consistent with equals in
        // subclasses that compare more fields.
        return id == null ? 0 : id.hashCode();
    }

    protected static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
