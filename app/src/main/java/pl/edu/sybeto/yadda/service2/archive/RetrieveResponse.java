package pl.edu.sybeto.yadda.service2.archive;

import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.YaddaError;

/**
 * A chunk of the data of a part; an empty or short chunk ends the data.
 */
public class RetrieveResponse extends GenericResponse {

    private static final long serialVersionUID = 1L;

    private byte[] data;

    /**
     * Stored as passed, not copied.
     */
    public RetrieveResponse(byte[] data) {
        this.data = data;
    }

    /**
     * The error form, in which getData returns null.
     */
    public RetrieveResponse(YaddaError error) {
        super(error);
    }

    public byte[] getData() {
        return data;
    }
}
