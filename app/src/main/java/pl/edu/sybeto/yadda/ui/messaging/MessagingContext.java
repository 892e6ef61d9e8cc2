/*
 * Routes a Message to ConsumerProxy or Consumer targets held in contextContainer, a map from
 * session ID to a map from topic ID to a Set of proxies. publish() and send() both validate the
 * message twice, first with the context's check and then with the message's own, and then read its
 * consumer session, topic and consumer ID properties to pick one delivery branch. publish() hands
 * each target to synchronousPublisher or asynchronousPublisher according to the proxy's
 * forceAsynchronous flag, while send() always uses asynchronousPublisher. A consumer session of
 * "*" makes either method stamp each known session ID onto the same message and route it again.
 * The class also serves as a pass-through servlet Filter and can be looked up from JSF.
 */
package pl.edu.sybeto.yadda.ui.messaging;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.faces.context.FacesContext;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.ui.messaging.impl.abstr.AbstractMessagingContext;

/**
 * Both routing methods return quietly when the consumer session is unknown or no branch matches,
 * so such a message is dropped without an exception.
 */
public class MessagingContext extends AbstractMessagingContext implements Filter {
    private static final Logger log = Logger.getLogger(MessagingContext.class);

    /**
     * Calls the superclass constructor and logs activation; no routing state is set here.
     */
    public MessagingContext() {
        super();
       log.info("   <-------------   MessagingContext singleton activated   ------------->   ");
    }

    /**
     * Stamps the message synchronous, then throws MessagingException when either validation
     * reports a problem or either publisher is null, even if only one of them would be used.
     * Example: session "S1", topic "T" and consumer "*" reach every proxy in
     * contextContainer.get("S1").get("T").
     */
    public void publish(Message message) throws MessagingException {
        /* Set by default message as synchronous */
        message.setAsynchronous(false);
        // A non-null result is the problem description and becomes the exception text; the
        // context-level check runs before the message's own.
        String v = validateMessage(message);
        if (v != null) {
            throw new MessagingException(v);
        }
        v = message.validateMessage();
        if (v != null) {
            throw new MessagingException(v);
        }

        if (synchronousPublisher == null) {
            throw new MessagingException("Error! Field synchronousPublisher must not be null!");
        }
        if (asynchronousPublisher == null) {
            throw new MessagingException("Error! Field asynchronousPublisher must not be null!");
        }

        // The consumer session, consumer ID and producer session values are dereferenced below, so
        // they must be present once validation has passed.
        String consSesId = message.getStringProperty(Message.PROPERTY_CONSUMER_SESSION_ID);
        String topicId = message.getStringProperty(Message.PROPERTY_TOPIC_ID);
        String consumerId = message.getStringProperty(Message.PROPERTY_CONSUMER_ID);
        String prodSesId = message.getStringProperty(Message.PROPERTY_PRODUCER_SESSION_ID);

        // Each session key overwrites the consumer session property on the same Message object, so
        // the call made for that session no longer sees "*" and takes a branch below. With
        // sessions A and B and producer session A, A goes through publish (synchronous) and B
        // through send, which re-stamps the flag as asynchronous.
        if (consSesId.equals(Message.PROPERTY_VALUE_ALL)) {
            /* The producer's own session gets the message synchronously, other sessions asynchronously */
            Iterator it = contextContainer.keySet().iterator();
            while (it.hasNext()) {
                String sesId = (String) it.next();
                message.setStringProperty(Message.PROPERTY_CONSUMER_SESSION_ID, sesId);
                if (prodSesId.equals(sesId)) {
                    publish(message);
                } else {
                    send(message);
                }
            }
            return;
        } else if (contextContainer.containsKey(consSesId)) {
            // Topic ID to Set of ConsumerProxy for the recipient session; each value is cast to
            // Set below.
            Map consumerProxies = contextContainer.get(consSesId);
            // A null or empty topic goes only to proxies under TOPIC_NO_TOPIC; when that key is
            // missing, the later branches are tried with that topic value instead.
            if ((topicId == null || topicId.equals(""))
                    && consumerProxies.containsKey(Topics.TOPIC_NO_TOPIC)) {
                /* Distributing messages without topic, restricted to proxies with 'no topic' set */
                Iterator consProxy = ((Set) consumerProxies.get(Topics.TOPIC_NO_TOPIC)).iterator();
                while (consProxy.hasNext()) {
                    Object obj = consProxy.next();
                    // Entries that are not ConsumerProxy are logged and skipped, so one bad entry
                    // does not stop delivery to the rest.
                    if (obj instanceof ConsumerProxy) {
                        ConsumerProxy cp = (ConsumerProxy) obj;
                        // The proxy's forceAsynchronous flag, not the message's asynchronous
                        // property, picks the publisher.
                        if (cp.isForceAsynchronous()) {
                            asynchronousPublisher.publish(message, cp);
                        }
                        else {
                            synchronousPublisher.publish(message, cp);
                        }
                    } else {
                        log.warn("publish() Given object '" + obj.toString() + "' should implement ConsumerProxy interface!");
                    }
                }
                return;
            } else if (topicId != null && !topicId.equals("") && topicId.equals(Topics.TOPIC_ALL_TOPICS)
                    && consumerProxies.containsKey(Topics.TOPIC_ALL_TOPICS)) {
                // Taken only when the topic is TOPIC_ALL_TOPICS and the session has that key. The
                // topicId check inside the loop holds for every key, so every topic set of the
                // session is walked, TOPIC_NO_TOPIC included, and a proxy listed under several
                // topics gets the message once per set.
                Iterator consProxy = consumerProxies.keySet().iterator();
                while (consProxy.hasNext()) {
                    String proxy = (String) consProxy.next();
                    if (!topicId.equals(Topics.TOPIC_NO_TOPIC)) {
                        Iterator cons = ((Set) consumerProxies.get(proxy)).iterator();
                        while (cons.hasNext()) {
                            Object obj = cons.next();
                            if (obj instanceof ConsumerProxy) {
                                ConsumerProxy cp = (ConsumerProxy) obj;
                                if (cp.isForceAsynchronous()) {
                                    asynchronousPublisher.publish(message, cp);
                                }
                                else {
                                    synchronousPublisher.publish(message, cp);
                                }
                            } else {
                                log.warn("publish() Given object '" + obj.toString() + "' should implement ConsumerProxy interface!");
                            }
                        }
                    }
                }
                return;
            } else if (topicId != null && consumerProxies.containsKey(topicId)
                    && consumerId.equals(Message.PROPERTY_VALUE_ALL)) {
                // Registered topic with consumer ID "*": every proxy in that topic's set receives
                // the message.
                Iterator consProxy = ((Set) consumerProxies.get(topicId)).iterator();
                while (consProxy.hasNext()) {
                    Object obj = consProxy.next();
                    if (obj instanceof ConsumerProxy) {
                        ConsumerProxy cp = (ConsumerProxy) obj;
                        if (cp.isForceAsynchronous()) {
                            asynchronousPublisher.publish(message, cp);
                        }
                        else {
                            synchronousPublisher.publish(message, cp);
                        }
                    } else {
                        log.warn("publish() Given object '" + obj.toString() + "' should implement ConsumerProxy interface!");
                    }
                }
                return;
            } else if (topicId != null && consumerProxies.containsKey(topicId)
                    && !consumerId.equals(Message.PROPERTY_VALUE_ALL)) {
                // A specific consumer ID: each proxy's consumer map is scanned, and every Consumer
                // whose getId() matches is published to directly rather than through its proxy.
                // Matching consumers under different proxies each receive the message, and the
                // owning proxy's forceAsynchronous flag picks the publisher.
                Iterator consProxy = ((Set) consumerProxies.get(topicId)).iterator();
                while (consProxy.hasNext()) {
                    Object obj = consProxy.next();
                    if (obj instanceof ConsumerProxy) {
                        ConsumerProxy cp = (ConsumerProxy) obj;
                        Iterator keys = cp.getConsumers().keySet().iterator();
                        while (keys.hasNext()) {
                            // getConsumers() is called again for each key, so that map must not
                            // change during the scan; its values are cast to Consumer.
                            Consumer consumer = (Consumer) cp.getConsumers().get(keys.next());
                            if (consumer.getId().equals(consumerId)) {
                                if (cp.isForceAsynchronous()) {
                                    asynchronousPublisher.publish(message, consumer);
                                }
                                else {
                                    synchronousPublisher.publish(message, consumer);
                                }
                            }
                        }
                    } else {
                        log.warn("publish() Given object '" + obj.toString() + "' should implement ConsumerProxy interface!");
                    }
                }
                return;
            }
        }
    }

    /**
     * Asynchronous counterpart of publish: it stamps the message asynchronous, runs the same two
     * validations, requires only asynchronousPublisher and sends every target through it, whatever
     * the proxy's forceAsynchronous flag says.
     */
    public void send(Message message) throws MessagingException {
        /* Set by default message as asynchronous */
        message.setAsynchronous(true);
        String v = validateMessage(message);
        if (v != null) {
            throw new MessagingException(v);
        }
        v = message.validateMessage();
        if (v != null) {
            throw new MessagingException(v);
        }

        if (asynchronousPublisher == null) {
            throw new MessagingException("Error! Field asynchronousPublisher must not be null!");
        }

        String sessionId = message.getStringProperty(Message.PROPERTY_CONSUMER_SESSION_ID);
        String topicId = message.getStringProperty(Message.PROPERTY_TOPIC_ID);
        String consumerId = message.getStringProperty(Message.PROPERTY_CONSUMER_ID);

        // With "*", every session, the producer's own included, is written onto the shared message
        // and handled by a recursive send, so all of them get asynchronous delivery.
        if (sessionId.equals(Message.PROPERTY_VALUE_ALL)) {
            Iterator it = contextContainer.keySet().iterator();
            while (it.hasNext()) {
                String id = (String) it.next();
                message.setStringProperty(Message.PROPERTY_CONSUMER_SESSION_ID, id);
                send(message);
            }
            return;
        } else if (contextContainer.containsKey(sessionId)) {
            /* Collection of consumer proxies keyed by topic ID for a single (recipient) session Id */
            Map consumerProxies = contextContainer.get(sessionId);
            // The branch order matches publish: no-topic proxies, then all topics, then a whole
            // topic set, then one consumer ID.
            if ((topicId == null || topicId.equals(""))
                    && consumerProxies.containsKey(Topics.TOPIC_NO_TOPIC)) {
                /* Asynchronously distributing messages without topic, restricted to proxies with 'no topic' set */
                Iterator consProxy = ((Set) consumerProxies.get(Topics.TOPIC_NO_TOPIC)).iterator();
                /* ConsumerProxy instances keyed by 'no topic' topic ID for a single recipient session */
                while (consProxy.hasNext()) {
                    /*Proxy object */
                    Object obj = consProxy.next();
                    if (obj instanceof ConsumerProxy) {
                        ConsumerProxy cp = (ConsumerProxy) obj;
                        asynchronousPublisher.publish(message, cp);
                    } else {
                        log.warn("publish() Given object '" + obj.toString() + "' should implement ConsumerProxy interface!");
                    }
                }
                return;
            } else if (topicId != null && !topicId.equals("") && topicId.equals(Topics.TOPIC_ALL_TOPICS)
                    && consumerProxies.containsKey(Topics.TOPIC_ALL_TOPICS)) {
                /* Iterator on topic IDs for a single recipient session */
                Iterator consProxy = consumerProxies.keySet().iterator();
                while (consProxy.hasNext()) {
                    String proxy = (String) consProxy.next();
                    if (!topicId.equals(Topics.TOPIC_NO_TOPIC)) {
                        Iterator cons = ((Set) consumerProxies.get(proxy)).iterator();
                        while (cons.hasNext()) {
                            Object obj = cons.next();
                            if (obj instanceof ConsumerProxy) {
                                ConsumerProxy cp = (ConsumerProxy) obj;
                                asynchronousPublisher.publish(message, cp);
                            } else {
                                log.warn("publish() Given object '" + obj.toString() + "' should implement ConsumerProxy interface!");
                            }
                        }
                    }
                }
                return;
            } else if (topicId != null && consumerProxies.containsKey(topicId)
                    && consumerId.equals(Message.PROPERTY_VALUE_ALL)) {
                // Every proxy registered under the topic receives the message when the consumer ID
                // is "*".
                Iterator consProxy = ((Set) consumerProxies.get(topicId)).iterator();
                while (consProxy.hasNext()) {
                    Object obj = consProxy.next();
                    if (obj instanceof ConsumerProxy) {
                        ConsumerProxy cp = (ConsumerProxy) obj;
                        asynchronousPublisher.publish(message, cp);
                    } else {
                        log.warn("publish() Given object '" + obj.toString() + "' should implement ConsumerProxy interface!");
                    }
                }
                return;
            } else if (topicId != null && consumerProxies.containsKey(topicId)
                    && !consumerId.equals(Message.PROPERTY_VALUE_ALL)) {
                // Delivers straight to each Consumer whose ID matches, across all proxies of the
                // topic.
                Iterator consProxy = ((Set) consumerProxies.get(topicId)).iterator();
                while (consProxy.hasNext()) {
                    Object obj = consProxy.next();
                    if (obj instanceof ConsumerProxy) {
                        ConsumerProxy cp = (ConsumerProxy) obj;
                        Iterator keys = cp.getConsumers().keySet().iterator();
                        while (keys.hasNext()) {
                            Consumer consumer = (Consumer) cp.getConsumers().get(keys.next());
                            if (consumer.getId().equals(consumerId)) {
                                asynchronousPublisher.publish(message, consumer);
                            }
                        }
                    } else {
                        log.warn("publish() Given object '" + obj.toString() + "' should implement ConsumerProxy interface!");
                    }
                }
                return;
            }
        }
    }

    /**
     * Looks up the bean named "MessagingContext" through the JSF variable resolver. It works only
     * on a thread with an active FacesContext, since FacesContext.getCurrentInstance() returns
     * null elsewhere, and the cast fails if that name resolves to another type.
     */
    public static MessagingContext getCurrentInstance() {
        FacesContext facesContext = FacesContext.getCurrentInstance();
        return (MessagingContext) facesContext.getApplication().getVariableResolver().resolveVariable(facesContext, "MessagingContext");
    }

    /**
     * Same lookup using a FacesContext the caller already holds.
     */
    public static MessagingContext getCurrentInstance(FacesContext facesContext) {
        return (MessagingContext) facesContext.getApplication().getVariableResolver().resolveVariable(facesContext, "MessagingContext");
    }

    /**
     * Empty: nothing is released when the container takes the filter out of service.
     */
    public void destroy() {
    }

    public void doFilter(ServletRequest req, ServletResponse res,
            FilterChain chain) throws IOException, ServletException {

        // Passes each request and response on unchanged; the filter adds no processing.
        chain.doFilter(req, res);
    }

    /**
     * Only logs; the FilterConfig is not read.
     */
    public void init(FilterConfig filterConfig) throws ServletException {
        log.info("init() MessagingContext initialized; " + this.toString());
    }

}
