package pl.edu.sybeto.yadda.aal.authentication;

import pl.edu.sybeto.yadda.aal.AalException;
import pl.edu.sybeto.yadda.aal.AalSession;
import pl.edu.sybeto.yadda.aal.AuthenticationRequest;

/** Records authentication problems: thrown when the request asks for it, else kept on the session. */
public abstract class AbstractAuthenticationModule implements AuthenticationModule {

    protected void makeProblem(AalSession session, AuthenticationRequest request, AalException problem)
            throws AalException {
        // A null request counts as non-panic, so the problem is recorded on the session instead of
        // thrown.
        if (request != null && request.isErrorPanic()) {
            throw problem;
        }
        makeProblem(session, problem);
    }

    /**
     * This form has no request, so the problem is always recorded and never thrown.
     * Reauthentication uses it.
     */
    protected void makeProblem(AalSession session, AalException problem) {
        session.getProblems().add(problem);
    }
}
