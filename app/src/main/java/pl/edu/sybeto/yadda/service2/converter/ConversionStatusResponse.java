/*
 * Pairs the serializable status of an asynchronous conversion with its output, or holds a
 * YaddaError in their place. ConverterService passes an output only together with a DONE status.
 */
package pl.edu.sybeto.yadda.service2.converter;

import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.YaddaError;
import pl.edu.sybeto.yadda.service2.converter.dto.IConversionDTO;

/**
 * The status of an asynchronous conversion and, once done, its output.
 */
public class ConversionStatusResponse extends GenericResponse {

    private static final long serialVersionUID = 1L;

    private ConversionStatus status;
    /**
     * Transient, so Java serialization does not send it: a deserialized copy keeps the status but
     * loses the output.
     */
    private transient IConversionDTO output;

    public ConversionStatusResponse(ConversionStatus status, IConversionDTO output) {
        this.status = status;
        this.output = output;
    }

    public ConversionStatusResponse(YaddaError error) {
        super(error);
    }

    public ConversionStatus getStatus() {
        return status;
    }

    public IConversionDTO getOutput() {
        return output;
    }
}
