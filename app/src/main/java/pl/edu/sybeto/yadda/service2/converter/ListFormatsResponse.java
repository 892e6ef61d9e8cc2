/*
 * Returns the format names collected by the converter, or a YaddaError in place of them.
 */
package pl.edu.sybeto.yadda.service2.converter;

import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.YaddaError;

/**
 * Formats the converter supports.
 */
public class ListFormatsResponse extends GenericResponse {

    private static final long serialVersionUID = 1L;

    /**
     * Stored and returned as the same array, not a copy; null in an error response.
     */
    private String[] formats;

    public ListFormatsResponse(String[] formats) {
        this.formats = formats;
    }

    public ListFormatsResponse(YaddaError error) {
        super(error);
    }

    public String[] getFormats() {
        return formats;
    }
}
