/*
 * Carries either the output of a conversion or a YaddaError. For an asynchronous request the
 * output is an INTERNAL_ID holding the process id.
 */
package pl.edu.sybeto.yadda.service2.converter;

import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.YaddaError;
import pl.edu.sybeto.yadda.service2.converter.dto.IConversionDTO;

/**
 * The result of a conversion, or the id of an asynchronous one.
 */
public class ConversionResponse extends GenericResponse {

    private static final long serialVersionUID = 1L;

    /**
     * Transient, so Java serialization drops it and a deserialized response has a null output.
     */
    private transient IConversionDTO output;

    public ConversionResponse(IConversionDTO output) {
        this.output = output;
    }

    public ConversionResponse(YaddaError error) {
        super(error);
    }

    public IConversionDTO getOutput() {
        return output;
    }
}
