/*
 * Registers two subscriptions for session "s1" in a MessagingContext, one on the login topic and
 * one on the logout topic, each a ConsumerProxyImpl whose local consumer collects messages. It
 * then publishes a UserLoggedOutEvent for that session and checks that only the logout list
 * received it, carrying the user's login.
 */
package pl.edu.sybeto.yadda.ui.messaging.application.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

import pl.edu.sybeto.yadda.ui.messaging.ConsumerProxy;
import pl.edu.sybeto.yadda.ui.messaging.Message;
import pl.edu.sybeto.yadda.ui.messaging.MessageListener;
import pl.edu.sybeto.yadda.ui.messaging.MessagingContext;
import pl.edu.sybeto.yadda.ui.messaging.Topics;
import pl.edu.sybeto.yadda.ui.messaging.impl.AsynchronousPublisherImpl;
import pl.edu.sybeto.yadda.ui.messaging.impl.ConsumerProxyImpl;
import pl.edu.sybeto.yadda.ui.messaging.impl.SynchronousPublisherImpl;

public class UserLoggedOutEventTest {

    /** A proxy whose local consumer keeps the messages it gets. */
    private static Set<ConsumerProxy> subscriber(final List<Message> received) {
        ConsumerProxy proxy = new ConsumerProxyImpl();
        // The listener is stored under the local consumer type, so delivery to this proxy ends in
        // the given list.
        proxy.getConsumers().put(ConsumerProxy.CONSUMER_TYPE_LOCAL, new MessageListener() {
            public void onMessage(Message message) {
                received.add(message);
            }
        });
        // Each topic gets a set holding exactly one proxy.
        return Collections.singleton(proxy);
    }

    @Test
    public void aLogoutReachesTheLogoutSubscribersOfTheSessionAndNotTheLoginOnes() throws Exception {
        List<Message> logins = new ArrayList<Message>();
        List<Message> logouts = new ArrayList<Message>();
        Map<String, Set<ConsumerProxy>> topics = new HashMap<String, Set<ConsumerProxy>>();
        topics.put(Topics.TOPIC_USER_LOGGED_IN, subscriber(logins));
        topics.put(Topics.TOPIC_USER_LOGGED_OUT, subscriber(logouts));
        MessagingContext context = new MessagingContext();
        context.setSynchronousPublisher(new SynchronousPublisherImpl());
        // Both publishers are set before publish is called.
        context.setAsynchronousPublisher(new AsynchronousPublisherImpl());
        // The topic map is registered under "s1", the same id the event names as its consumer
        // session.
        context.addEntityToContextContainer("s1", topics);

        UserLoggedOutEvent event = new UserLoggedOutEvent("jan");
        event.setConsumerSessionId("s1");
        context.publish(event);

        assertTrue(logins.isEmpty());
        // Exactly one delivery has already happened when publish returns, since the check follows
        // it directly.
        assertEquals(1, logouts.size());
        assertEquals("jan", logouts.get(0).getStringProperty(UserLoggedOutEvent.PROPERTY_USER_LOGIN));
    }
}
