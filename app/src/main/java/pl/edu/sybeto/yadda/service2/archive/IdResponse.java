/*
 * Answer holding an archive's id or, when built from an error, that error through GenericResponse
 * with the id left null.
 */
package pl.edu.sybeto.yadda.service2.archive;

import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.YaddaError;

/**
 * The id of an archive.
 */
public class IdResponse extends GenericResponse {

    private static final long serialVersionUID = 1L;

    private String id;

    public IdResponse(String id) {
        this.id = id;
    }

    public IdResponse(YaddaError error) {
        super(error);
    }

    public String getId() {
        return id;
    }
}
