package pl.edu.sybeto.yadda.ui.messaging;

/**
 *
 * <p>This is a local version of a Consumer.</p>
 * 
 */
public interface LocalConsumer extends Consumer {
     
}
