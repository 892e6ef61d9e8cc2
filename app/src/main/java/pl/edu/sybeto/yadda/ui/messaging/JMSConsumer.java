package pl.edu.sybeto.yadda.ui.messaging;

/**
 *
 * <p>This is a JMS version of a Consumer.</p>
 * 
 */
public interface JMSConsumer extends Consumer {
     
}
