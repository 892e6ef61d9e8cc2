package pl.edu.sybeto.yadda.ui.aop.stats.client;

/**
 * The client of a request: IP address and HTTP session id.
 */
public class ClientInfo {

    private final String ip;

    private final String sessionId;

    /**
     * Both values are stored as given, with no null or format check.
     */
    public ClientInfo(String ip, String sessionId) {
        this.ip = ip;
        this.sessionId = sessionId;
    }

    public String getIp() {
        return ip;
    }

    public String getSessionId() {
        return sessionId;
    }
}
