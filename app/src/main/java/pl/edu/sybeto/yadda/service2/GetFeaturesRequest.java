package pl.edu.sybeto.yadda.service2;

/**
 * Asks a service which optional features it supports.
 */
public class GetFeaturesRequest extends GenericRequest {

    /**
     * Has no fields; the type alone names the call.
     */
    private static final long serialVersionUID = 1L;
}
