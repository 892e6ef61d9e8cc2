/*
 * Hands the payload of each message to a writer node, and no message goes further. A per-item
 * writer stores at once. A collection writer collects messages in a list kept for each run, and
 * the list is passed on when it reaches batchSize. flush passes on whatever a run still holds.
 */
package pl.edu.sybeto.yadda.process.node.wrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.integration.core.Message;

import pl.edu.sybeto.yadda.process.manager.ProcessRun;
import pl.edu.sybeto.yadda.process.node.ICollectionWriterNode;
import pl.edu.sybeto.yadda.process.node.IWriterNode;

/**
 * Endpoint of a writer node, where messages end. An {@link IWriterNode} stores each item; an
 * {@link ICollectionWriterNode} gets them in packages of batchSize, the rest when the run ends.
 */
public class WriterNodeWrapper extends AbstractNodeWrapper {

    protected Object node;
    protected int batchSize = 1;
    /**
     * Packages in progress, one list for each run, removed when full or flushed so a finished run
     * leaves no entry.
     */
    private final Map<ProcessRun, List<Message<?>>> packages = new ConcurrentHashMap<ProcessRun, List<Message<?>>>();

    public void setNode(Object node) {
        // Only the two writer kinds are accepted, so handle and store can cast without checking
        // again.
        if (!(node instanceof IWriterNode || node instanceof ICollectionWriterNode)) {
            throw new IllegalArgumentException("not a writer node: " + node);
        }
        this.node = node;
    }

    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    @Override
    public Object getWrappedNode() {
        return node;
    }

    @Override
    public Collection<String> getOutputChannelNames() {
        return Collections.emptyList();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void handle(ProcessRun run, Message<?> message) throws Exception {
        if (node instanceof ICollectionWriterNode) {
            List<Message<?>> full = null;
            // The lookup, add and remove must happen as one step. Without this lock, two threads
            // of one run could each create a list, or both remove the same full one.
            synchronized (packages) {
                List<Message<?>> pack = packages.get(run);
                if (pack == null) {
                    packages.put(run, pack = new ArrayList<Message<?>>());
                }
                pack.add(message);
                // With batchSize 3, the third message of a run takes the list out of the map. The
                // next message then starts a new one. At 1 or less, every message is stored alone.
                if (pack.size() >= batchSize) {
                    full = packages.remove(run);
                }
            }
            // Storing the full package happens outside the lock, so one slow write does not block
            // other threads adding messages.
            run.done(message);
            if (full != null) {
                store(run, full);
            }
        } else {
            ((IWriterNode<Object>) node).store(message.getPayload(), run.getContext());
            run.done(message);
        }
    }

    @Override
    public void flush(ProcessRun run) throws Exception {
        // Called when a run ends. A run whose last package was just filled has no entry, so
        // nothing is written twice.
        List<Message<?>> rest = packages.remove(run);
        if (rest != null && !rest.isEmpty()) {
            store(run, rest);
        }
    }

    @SuppressWarnings("unchecked")
    private void store(ProcessRun run, List<Message<?>> pack) {
        List<Object> data = new ArrayList<Object>();
        for (Message<?> m : pack) {
            data.add(m.getPayload());
        }
        try {
            ((ICollectionWriterNode<Object>) node).store(data, run.getContext());
        } catch (Exception e) {
            // One failed write reports every item of the package by id, since the writer gives no
            // result for each item.
            List<String> ids = new ArrayList<String>();
            for (Message<?> m : pack) {
                ids.add(ProcessRun.itemOf(m).getId());
            }
            run.error(ids, e);
        }
    }
}
