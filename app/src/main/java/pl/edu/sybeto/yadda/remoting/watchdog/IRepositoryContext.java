package pl.edu.sybeto.yadda.remoting.watchdog;

/**
 * Context handed to validators; the type parameter on IValidator ties each validator to one
 * context kind.
 */
public interface IRepositoryContext {

    
    /**
     * Handles context destruction.
     */
    void destroy();
    
    /**
     * Handles logging out in the context
     */
    void logout();
}
