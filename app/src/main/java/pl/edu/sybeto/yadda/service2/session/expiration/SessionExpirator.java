package pl.edu.sybeto.yadda.service2.session.expiration;

/**
 * A service keeping sessions that expire; called periodically to drop the expired ones.
 */
public interface SessionExpirator {

    /**
     * Each call should drop every session whose expiration time has already passed.
     */
    void expireOldSessions();
}
