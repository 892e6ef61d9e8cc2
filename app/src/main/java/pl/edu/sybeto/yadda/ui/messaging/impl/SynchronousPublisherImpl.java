/*
 * Delivers on the caller's thread: each publish hands the message straight to the proxy or
 * consumer and returns only after delivery finishes, letting exceptions reach the caller.
 */
package pl.edu.sybeto.yadda.ui.messaging.impl;

import pl.edu.sybeto.yadda.ui.messaging.Consumer;
import pl.edu.sybeto.yadda.ui.messaging.ConsumerProxy;
import pl.edu.sybeto.yadda.ui.messaging.Message;
import pl.edu.sybeto.yadda.ui.messaging.SynchronousPublisher;

public class SynchronousPublisherImpl implements SynchronousPublisher {

	public void publish(Message message, ConsumerProxy consumerProxy ) {
		consumerProxy.publish(message);
	}

	public void publish(Message message, Consumer consumer) {
		consumer.onMessage(message);
	}


}
