package pl.edu.sybeto.yadda.ui.messaging;

/**
 *
 * Interface for asynchronous (non-blocking) publishing 
 *
 */
public interface AsynchronousPublisher extends MessagePublisher {
    
}
