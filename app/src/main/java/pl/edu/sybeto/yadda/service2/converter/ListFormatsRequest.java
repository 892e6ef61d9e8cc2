package pl.edu.sybeto.yadda.service2.converter;

import pl.edu.sybeto.yadda.service2.GenericRequest;

/**
 * Asks for the formats the converter reads (INPUT) or writes (OUTPUT).
 */
public class ListFormatsRequest extends GenericRequest {

    private static final long serialVersionUID = 1L;

    public enum FormatType {
        INPUT, OUTPUT
    }

    /**
     * Only INPUT selects input formats; any other value, null included, lists the output formats.
     */
    private final FormatType formatType;

    public ListFormatsRequest(FormatType formatType) {
        this.formatType = formatType;
    }

    public FormatType getFormatType() {
        return formatType;
    }
}
