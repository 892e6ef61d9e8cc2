package pl.edu.sybeto.yadda.aal.authorization.accmap;

import java.util.Map;

import pl.edu.sybeto.yadda.aal.AalSession;

/** A test of an access map: holds for a session with the given parameters. */
public interface AccmMethod {

    /**
     * params are the positional values in declaration order. namedParams maps names to String
     * values.
     */
    @SuppressWarnings("rawtypes")
    boolean test(AalSession session, Object[] params, Map namedParams);
}
