package pl.edu.sybeto.yadda.ui.messaging;

/**
 *
 * <p>Marker interface for message producers.</p>
 *
 */
public interface MessageProducer {
}
