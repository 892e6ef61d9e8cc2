package pl.edu.sybeto.yadda.process.node.wrapper;

import java.util.Collection;

import org.springframework.integration.core.Message;
import org.springframework.integration.core.MessageChannel;
import org.springframework.integration.message.MessageHandlingException;
import org.springframework.integration.message.MessageHandler;

import pl.edu.sybeto.yadda.process.cloning.RelaxedMessageBuilder;
import pl.edu.sybeto.yadda.process.manager.ProcessRun;

/**
 * Endpoint of a process node: takes the messages of a process run from its input channel, hands
 * their payloads to the node and reports to the run where each message ends or fails.
 */
public abstract class AbstractNodeWrapper implements MessageHandler {

    protected String inputChannelName;

    public void setInputChannelName(String inputChannelName) {
        this.inputChannelName = inputChannelName;
    }

    public String getInputChannelName() {
        return inputChannelName;
    }

    /** The node this endpoint runs. */
    public abstract Object getWrappedNode();

    /** Every channel this endpoint may send messages to. */
    public abstract Collection<String> getOutputChannelNames();

    /** Passes on what the node still holds for the run, when the run ends. Nothing by default. */
    public void flush(ProcessRun run) throws Exception {
    }

    @Override
    public final void handleMessage(Message<?> message) {
        // Every message must carry the item header set by ProcessRun. Without it the sender gets
        // an exception.
        ProcessRun.Item item = ProcessRun.itemOf(message);
        if (item == null) {
            throw new MessageHandlingException(message, "message does not belong to a process run");
        }
        ProcessRun run = item.getRun();
        // Once the run is interrupted, a message is ended without reaching the node.
        if (run.isInterrupted()) {
            run.done(message);
            return;
        }
        try {
            // An exception from handle ends this copy as an error.
            handle(run, message);
        } catch (Exception e) {
            run.error(message, e);
        }
    }

    /** Handles a message of a run; ends each copy of it with run.done or passes it on. */
    protected abstract void handle(ProcessRun run, Message<?> message) throws Exception;

    /** Sends the payload on with the headers of the message. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    protected void send(MessageChannel channel, Object payload, Message<?> message) {
        // The copied headers carry the item, so the next node finds the run. A refused message
        // throws, which handleMessage turns into an error of the copy.
        if (!channel.send(RelaxedMessageBuilder.fromMessageWithNewPayload(payload, (Message) message).build())) {
            throw new MessageHandlingException(message, "channel " + channel.getName() + " did not take the message");
        }
    }
}
