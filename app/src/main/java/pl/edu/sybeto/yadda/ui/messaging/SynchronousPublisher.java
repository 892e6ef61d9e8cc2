package pl.edu.sybeto.yadda.ui.messaging;

/**
 *
 * Interface for synchronous (blocking) publishing 
 *
 */
public interface SynchronousPublisher extends MessagePublisher {
    
}
