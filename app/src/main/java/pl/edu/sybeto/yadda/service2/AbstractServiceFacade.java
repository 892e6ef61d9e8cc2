package pl.edu.sybeto.yadda.service2;

/**
 * Base of the client-side facades: holds the service the facade calls.
 */
public abstract class AbstractServiceFacade<S> {

    /**
     * This is null until setService is called; subclasses call it directly.
     */
    protected S service;

    public S getService() {
        return service;
    }

    public void setService(S service) {
        this.service = service;
    }
}
