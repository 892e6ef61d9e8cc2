package pl.edu.sybeto.yadda.service2;

/**
 * A request to a service.
 */
public class GenericRequest extends GenericMessage {

    /**
     * Has no fields of its own; subclasses add what each call needs.
     */
    private static final long serialVersionUID = 1L;
}
