package pl.edu.sybeto.yadda.process.node.wrapper;

import java.util.Collection;
import java.util.Map;

import pl.edu.sybeto.yadda.process.stats.error.fatality.InterruptProcessingException;

/**
 * Chooses the channels (by name) a message goes on to, for routing nodes.
 */
public interface ChannelResolver<T> {

    /**
     * Null or empty ends the message. A thrown exception is recorded as an error of the message.
     */
    Collection<String> determineTargetChannelNames(T payload, Map<String, Object> headers) throws InterruptProcessingException;

    /** Every channel this resolver may choose. */
    Collection<String> getAllTargetChannelNames();
}
