/*
 * Instantiable consumer proxy: all routing comes from AbstractConsumerProxy, and only a
 * class-specific logger is added.
 */
package pl.edu.sybeto.yadda.ui.messaging.impl;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.ui.messaging.impl.abstr.AbstractConsumerProxy;

public class ConsumerProxyImpl extends AbstractConsumerProxy 
{
    private static final Logger log = Logger.getLogger(ConsumerProxyImpl.class);
}
