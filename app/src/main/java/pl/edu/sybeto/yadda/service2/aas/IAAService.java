package pl.edu.sybeto.yadda.service2.aas;

/**
 * The authentication and authorization service, as its clients call it.
 */
public interface IAAService {

    /**
     * Refusals come back in the response: the implementation shown returns a Deny result instead
     * of throwing.
     */
    AuthenticateResponse authenticate(AuthenticateRequest request);
}
