/*
 * Runs the payload of a message through one processing node, passing it the run's context. What
 * the node returns goes on to the single output channel, if there is one; otherwise the message
 * ends there.
 */
package pl.edu.sybeto.yadda.process.node.wrapper;

import java.util.Collection;
import java.util.Collections;

import org.springframework.integration.core.Message;
import org.springframework.integration.core.MessageChannel;

import pl.edu.sybeto.yadda.process.manager.ProcessRun;
import pl.edu.sybeto.yadda.process.node.IProcessingNode;

/**
 * Endpoint of an {@link IProcessingNode}: sends what the node returns to the output channel; a
 * null result (or no output channel) ends the message.
 */
public class ProcessingNodeWrapper extends AbstractNodeWrapper {

    protected IProcessingNode<Object, Object> node;
    protected MessageChannel outputChannel;

    public void setNode(IProcessingNode<Object, Object> node) {
        this.node = node;
    }

    public void setOutputChannel(MessageChannel outputChannel) {
        this.outputChannel = outputChannel;
    }

    @Override
    public Object getWrappedNode() {
        return node;
    }

    @Override
    public Collection<String> getOutputChannelNames() {
        // An unset channel reports no outputs, matching handle, which then ends every message.
        return outputChannel == null ? Collections.<String>emptyList() : Collections.singletonList(outputChannel.getName());
    }

    @Override
    protected void handle(ProcessRun run, Message<?> message) throws Exception {
        Object result = node.process(message.getPayload(), run.getContext());
        // The node is called even without an output channel, so its work still happens before the
        // message ends.
        if (result == null || outputChannel == null) {
            run.done(message);
        } else {
            send(outputChannel, result, message);
        }
    }
}
