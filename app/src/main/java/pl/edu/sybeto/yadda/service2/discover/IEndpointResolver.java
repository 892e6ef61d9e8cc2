package pl.edu.sybeto.yadda.service2.discover;

import pl.edu.sybeto.yadda.service2.EndpointReference;

/**
 * Connects to the service behind an endpoint reference of the kinds it supports.
 */
public interface IEndpointResolver {

    boolean supports(EndpointReference reference);

    Object connect(EndpointReference reference);

    /**
     * The type of the object connect returns for the same reference.
     */
    @SuppressWarnings("rawtypes")
    Class getEndpointInterface(EndpointReference reference);
}
