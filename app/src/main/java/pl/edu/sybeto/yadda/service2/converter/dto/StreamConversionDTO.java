/*
 * Wraps an InputStream as STREAM conversion data. getStream and getData return the same stream
 * object, and getStream returns it already typed.
 */
package pl.edu.sybeto.yadda.service2.converter.dto;

import java.io.InputStream;

/**
 * Data as a stream.
 */
public class StreamConversionDTO implements IConversionDTO {

    private final InputStream stream;

    public StreamConversionDTO(InputStream stream) {
        this.stream = stream;
    }

    public InputStream getStream() {
        return stream;
    }

    public DTOType getDTOType() {
        return DTOType.STREAM;
    }

    public Object getData() {
        return stream;
    }
}
