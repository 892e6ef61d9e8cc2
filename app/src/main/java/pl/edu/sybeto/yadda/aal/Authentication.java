/*
 * Records one successful authentication of a session: its mode, creation and expiry times, a
 * deleted flag and extra data as map entries. Each instance takes a unique sequence number from a
 * shared counter when built. The expiry comparator uses that number to break ties, so a sorted set
 * can hold many authentications with the same expiry.
 */
package pl.edu.sybeto.yadda.aal;

import java.util.Comparator;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

/** A successful authentication of a session in a mode, valid until its expire time; entries hold its data. */
public class Authentication extends HashMap<String, Object> {

    private static final long serialVersionUID = 1L;

    /**
     * Shared by all instances and threads; incrementAndGet is atomic, so no two instances get the
     * same number.
     */
    private static final AtomicLong SEQUENCE = new AtomicLong();

    /** Orders by expire time, then by creation order, so distinct authentications never compare equal. */
    public static final Comparator<Object> EXPIRE_TIME_CMP = new Comparator<Object>() {
        public int compare(Object o1, Object o2) {
            Authentication a1 = (Authentication) o1;
            Authentication a2 = (Authentication) o2;
            // Compares with < rather than subtracting, so large times cannot overflow; e.g.
            // expiries 5 and 3 return 1, which puts the second one first.
            if (a1.expireTime != a2.expireTime) {
                return a1.expireTime < a2.expireTime ? -1 : 1;
            }
            // Equal expiries fall back to creation order; 0 comes out only when an instance is
            // compared with itself.
            return a1.sequence < a2.sequence ? -1 : (a1.sequence == a2.sequence ? 0 : 1);
        }
    };

    private final long sequence = SEQUENCE.incrementAndGet();

    private String mode;

    private long creationTime;

    private long expireTime;

    private boolean deleted;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * Identity equality keeps two authentications with equal data distinct, in line with the
     * comparator.
     */
    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }
}
