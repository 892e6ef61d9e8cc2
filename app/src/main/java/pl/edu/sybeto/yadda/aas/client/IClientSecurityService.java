package pl.edu.sybeto.yadda.aas.client;

/** Logs a web client in by its address (anonymous, address-based access). */
public interface IClientSecurityService {

    /**
     * The address is the only credential given for this login.
     */
    LoginResult login(String ipAddress);
}
