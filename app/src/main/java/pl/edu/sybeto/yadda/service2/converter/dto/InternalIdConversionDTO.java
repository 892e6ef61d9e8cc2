package pl.edu.sybeto.yadda.service2.converter.dto;

/**
 * The id under which the result of an asynchronous conversion is kept.
 */
public class InternalIdConversionDTO implements IConversionDTO {

    private final String id;

    public InternalIdConversionDTO(String id) {
        this.id = id;
    }

    public DTOType getDTOType() {
        return DTOType.INTERNAL_ID;
    }

    public Object getData() {
        // The String id. For an asynchronous conversion this is the process id.
        return id;
    }
}
