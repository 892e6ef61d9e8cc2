/*
 * Routes each message to whichever channels its resolver picks for the payload and headers. It
 * resolves every picked name to a channel and tells the run how many copies to expect. It then
 * sends the payload to each channel in turn. The run is told of the copies before the first send.
 */
package pl.edu.sybeto.yadda.process.node.wrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.integration.channel.BeanFactoryChannelResolver;
import org.springframework.integration.core.Message;
import org.springframework.integration.core.MessageChannel;

import pl.edu.sybeto.yadda.process.manager.ProcessRun;

/**
 * Router sending each message to the channels its {@link ChannelResolver} chooses; the run counts
 * one copy of the message per channel (none ends it).
 */
public class MessageRegistryAwareRouter extends AbstractNodeWrapper implements BeanFactoryAware {

    /**
     * Decides the target channel names for each message and lists every name the router can send
     * to.
     */
    protected ChannelResolver<Object> resolver;
    private BeanFactoryChannelResolver channels;

    public void setResolver(ChannelResolver<Object> resolver) {
        this.resolver = resolver;
    }

    @Override
    public void setBeanFactory(BeanFactory beanFactory) {
        channels = new BeanFactoryChannelResolver(beanFactory);
    }

    @Override
    public Object getWrappedNode() {
        return resolver;
    }

    @Override
    public Collection<String> getOutputChannelNames() {
        return resolver.getAllTargetChannelNames();
    }

    @Override
    protected void handle(ProcessRun run, Message<?> message) throws Exception {
        // If resolving any name throws, it happens here, before the run is told of a copy. For
        // example, names ["a","b"] give split(message, 2) and then two sends. A null or empty
        // result gives split(message, 0).
        Collection<String> names = resolver.determineTargetChannelNames(message.getPayload(), message.getHeaders());
        List<MessageChannel> targets = new ArrayList<MessageChannel>();
        if (names != null) {
            for (String name : names) {
                targets.add(channels.resolveChannelName(name));
            }
        }
        run.split(message, targets.size());
        for (MessageChannel target : targets) {
            try {
                // A RuntimeException from one send is reported for this message and the loop goes
                // on to the rest, so one bad channel does not stop the other copies. Checked
                // exceptions leave handle.
                send(target, message.getPayload(), message);
            } catch (RuntimeException e) {
                run.error(message, e);
            }
        }
    }
}
