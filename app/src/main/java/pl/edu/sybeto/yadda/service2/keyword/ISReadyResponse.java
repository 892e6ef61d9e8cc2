package pl.edu.sybeto.yadda.service2.keyword;

import pl.edu.sybeto.yadda.service2.GenericResponse;

/**
 * Whether a keyword service is ready to answer.
 */
public class ISReadyResponse extends GenericResponse {

    private static final long serialVersionUID = 1L;

    /**
     * Fixed at construction, so each readiness check needs a fresh response.
     */
    private final boolean ready;

    public ISReadyResponse(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }
}
