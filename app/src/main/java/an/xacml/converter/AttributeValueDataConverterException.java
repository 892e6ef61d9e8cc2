/*
 * Checked exception that converters and their modules declare for values they cannot convert,
 * carrying an optional message and cause.
 */
package an.xacml.converter;

public class AttributeValueDataConverterException extends Exception {

    private static final long serialVersionUID = 8890060126300528037L;

    public AttributeValueDataConverterException() {
    }

    public AttributeValueDataConverterException(String message) {
        super(message);
    }

    public AttributeValueDataConverterException(Throwable cause) {
        super(cause);
    }

    public AttributeValueDataConverterException(String message, Throwable cause) {
        super(message, cause);
    }

}
