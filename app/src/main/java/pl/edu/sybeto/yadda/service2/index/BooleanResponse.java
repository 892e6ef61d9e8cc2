/*
 * Carries a single boolean answer along with the error state of GenericResponse; indexExists
 * answers with it.
 */
package pl.edu.sybeto.yadda.service2.index;

import pl.edu.sybeto.yadda.service2.GenericResponse;

/**
 * A yes/no answer of the index service.
 */
public class BooleanResponse extends GenericResponse {

    private static final long serialVersionUID = 1L;

    /**
     * Stays false until setResponse is called.
     */
    private boolean response;

    public boolean getResponse() {
        return response;
    }

    public void setResponse(boolean response) {
        this.response = response;
    }
}
