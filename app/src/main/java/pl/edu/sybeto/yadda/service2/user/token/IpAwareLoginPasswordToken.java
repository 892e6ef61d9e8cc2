package pl.edu.sybeto.yadda.service2.user.token;

/**
 * Login and password token that also carries the IP address the caller comes from.
 */
public class IpAwareLoginPasswordToken extends LoginPasswordToken {

    private static final long serialVersionUID = 1L;

    private String ip;

    /**
     * Argument order differs from the parent constructor: the IP comes before the domain.
     */
    public IpAwareLoginPasswordToken(String login, String password, String ip, String domain) {
        super(login, password, domain);
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }
}
