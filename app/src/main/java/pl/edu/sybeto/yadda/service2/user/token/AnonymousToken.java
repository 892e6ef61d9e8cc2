package pl.edu.sybeto.yadda.service2.user.token;

/**
 * Token of a caller that does not log in, known only by its IP address (if given).
 */
public class AnonymousToken extends SecurityToken {

    private static final long serialVersionUID = 1L;

    private String ip;

    /**
     * Leaves the IP null for callers whose address is unknown.
     */
    public AnonymousToken() {
    }

    public AnonymousToken(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }
}
