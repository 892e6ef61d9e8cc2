package pl.edu.sybeto.yadda.service2.converter.dto;

/**
 * Data given to or taken from the converter: a stream, a file, or the id under which the
 * result of an asynchronous conversion is kept.
 */
public interface IConversionDTO {

    enum DTOType {
        STREAM, FILE, INTERNAL_ID
    }

    DTOType getDTOType();

    /**
     * Matches getDTOType: an InputStream, a File or a String id.
     */
    Object getData();
}
