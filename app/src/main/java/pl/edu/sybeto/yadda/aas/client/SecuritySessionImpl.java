/*
 * Tracks one web client's session: a fixed HTTP session id and address, the assertion id set after
 * login, and an invalidated flag that never goes back down once invalidate or a timeout check
 * raises it.
 */
package pl.edu.sybeto.yadda.aas.client;

import java.io.Serializable;

/** Security session that times out after an idle period (default 30 minutes). */
public class SecuritySessionImpl implements ISecuritySession, Serializable {

    private static final long serialVersionUID = 1L;

    public static final long DEFAULT_TIMEOUT_MS = 30L * 60 * 1000;

    private final String httpSessionId;

    private final String ipAddress;

    private String securitySessionId;

    private boolean invalidated;

    /**
     * Starts at construction time, so a session that is never touched still times out counting
     * from when it was made.
     */
    private long lastAccess = System.currentTimeMillis();

    private long timeoutMs = DEFAULT_TIMEOUT_MS;

    public SecuritySessionImpl(String httpSessionId, String ipAddress) {
        this.httpSessionId = httpSessionId;
        this.ipAddress = ipAddress;
    }

    public String getHttpSessionId() {
        return httpSessionId;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getSecuritySessionId() {
        return securitySessionId;
    }

    public void setSecuritySessionId(String securitySessionId) {
        this.securitySessionId = securitySessionId;
    }

    public boolean isInvalidated() {
        return invalidated;
    }

    public void invalidate() {
        invalidated = true;
    }

    public boolean invalidateOnTimeout() {
        // Strictly greater than the timeout: with the default 1,800,000 ms, a check exactly
        // 1,800,000 ms after the last touch keeps the session, and one a millisecond later
        // invalidates it.
        if (!invalidated && System.currentTimeMillis() - lastAccess > timeoutMs) {
            invalidated = true;
        }
        return invalidated;
    }

    public void touch() {
        // Touching an invalidated session updates the time but does not revive it.
        lastAccess = System.currentTimeMillis();
    }

    public void setTimeoutMs(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }
}
