package pl.edu.sybeto.yadda.process.node.wrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.integration.core.Message;
import org.springframework.integration.core.MessageChannel;

import pl.edu.sybeto.yadda.process.cloning.ICloner;
import pl.edu.sybeto.yadda.process.cloning.mutability.IImmutabilityInspector;
import pl.edu.sybeto.yadda.process.manager.ProcessRun;

/**
 * Router sending each message to all its channels; the run counts one copy per channel. With a
 * cloner, every channel after the first gets a deep copy of a payload the inspector does not deem
 * immutable, so branches do not share mutable objects.
 */
public class MessageRegistryAwareRecipientListRouter extends AbstractNodeWrapper {

    protected List<MessageChannel> channels = new ArrayList<MessageChannel>();
    protected ICloner cloner;
    protected IImmutabilityInspector immutabilityInspector;

    public void setChannels(List<MessageChannel> channels) {
        this.channels = channels;
    }

    public void setCloner(ICloner cloner) {
        this.cloner = cloner;
    }

    public void setImmutabilityInspector(IImmutabilityInspector immutabilityInspector) {
        this.immutabilityInspector = immutabilityInspector;
    }

    @Override
    public Object getWrappedNode() {
        // No wrapped node, so the run never initializes or finalizes anything here.
        return null;
    }

    @Override
    public Collection<String> getOutputChannelNames() {
        List<String> names = new ArrayList<String>();
        for (MessageChannel channel : channels) {
            names.add(channel.getName());
        }
        return names;
    }

    @Override
    protected void handle(ProcessRun run, Message<?> message) throws Exception {
        Object payload = message.getPayload();
        // Copies are made only with a cloner, and never for payloads the inspector deems
        // immutable.
        boolean copy = cloner != null && (immutabilityInspector == null || !immutabilityInspector.isImmutable(payload));
        // The copies are counted before any send. A copy that ends at once downstream could
        // otherwise end the item while others are still unsent. With no channels the item ends
        // here.
        run.split(message, channels.size());
        for (int i = 0; i < channels.size(); i++) {
            try {
                // The first channel always gets the original payload. A null clone also falls back
                // to it.
                Object clone = copy && i > 0 ? cloner.clone(payload) : null;
                send(channels.get(i), clone != null ? clone : payload, message);
            } catch (Exception e) {
                // A failed copy is ended here, and the other channels are still sent to.
                run.error(message, e);
            }
        }
    }
}
