/*
 * Carries out one process run on its own thread. It first initializes the nodes, then reads items
 * from the fed collection or the source's iterator. Each item goes out as a message with an Item
 * header, sent to the source's output channel either inline or through the task executor. Nodes
 * report back through split, done and error: an Item counts the live copies of its message, and
 * the run counts unfinished items under a lock. So run waits for every item before flushing and
 * finalizing the nodes. Errors go both to the statistics entry and to a map of stack-trace texts
 * keyed by item id.
 */
package pl.edu.sybeto.yadda.process.manager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.task.TaskExecutor;
import org.springframework.integration.core.Message;

import pl.edu.sybeto.yadda.process.cloning.RelaxedMessageBuilder;
import pl.edu.sybeto.yadda.process.ctx.ProcessContext;
import pl.edu.sybeto.yadda.process.iterator.IIdExtractor;
import pl.edu.sybeto.yadda.process.iterator.ISourceIterator;
import pl.edu.sybeto.yadda.process.node.IInitializableFinalizableNode;
import pl.edu.sybeto.yadda.process.node.wrapper.AbstractNodeWrapper;
import pl.edu.sybeto.yadda.process.node.wrapper.SourceNodeWrapper;
import pl.edu.sybeto.yadda.process.stats.ProcessingStatsEntry;
import pl.edu.sybeto.yadda.service3.process.stats.SimplifiedErrorEntry;
import pl.edu.sybeto.yadda.service3.process.stats.StatusType;

/**
 * One run of a process: reads the items of its source, sends each as a message to the first
 * channel of the process and follows every copy of it through the nodes (the message registry).
 * When all items are done (or the run is interrupted) it flushes and finalizes its nodes.
 */
public class ProcessRun implements Runnable {

    /** Message header holding the {@link Item} a message carries. */
    public static final String MSG_HEADER_ITEM = "MSG_HEADER_ITEM";
    /** Message header holding the position of the item in the source (read by MessageErrorEntry). */
    public static final String MSG_HEADER_SEQ_IDX = "MSG_HEADER_SEQ_IDX";

    private static final Logger log = LoggerFactory.getLogger(ProcessRun.class);

    /** A source item in flight: its id, the run and how many copies of its message are alive. */
    public static class Item {
        private final ProcessRun run;
        private final String id;
        /**
         * Starts at one for the message sent from the source; split adds copies minus one, done
         * takes one away, and the item ends when the count reaches zero.
         */
        private final AtomicInteger copies = new AtomicInteger(1);

        Item(ProcessRun run, String id) {
            this.run = run;
            this.id = id;
        }

        public ProcessRun getRun() {
            return run;
        }

        public String getId() {
            return id;
        }
    }

    private final ProcessContext ctx;
    private final ProcessingStatsEntry stats;
    private final SourceNodeWrapper source;
    private final Collection<?> fedItems;
    private final Collection<AbstractNodeWrapper> nodes;
    private final TaskExecutor executor;
    /**
     * Keyed by item id, or by process id for failures not tied to an item; each value set is
     * synchronized.
     */
    private final ConcurrentHashMap<String, Set<SimplifiedErrorEntry>> errors = new ConcurrentHashMap<String, Set<SimplifiedErrorEntry>>();
    /**
     * Threads currently sending an item, so that interrupt can reach them.
     */
    private final Set<Thread> workers = Collections.newSetFromMap(new ConcurrentHashMap<Thread, Boolean>());
    private final Object lock = new Object();
    /**
     * Items sent but not yet ended, guarded by lock; awaitItems waits on lock until it is zero.
     */
    private int inFlight;
    /**
     * Volatile because interrupt is called from other threads while the reading loop and node
     * wrappers read the flag.
     */
    private volatile boolean interrupted;

    public ProcessRun(ProcessContext ctx, ProcessingStatsEntry stats, SourceNodeWrapper source,
            Collection<?> fedItems, Collection<AbstractNodeWrapper> nodes, TaskExecutor executor) {
        this.ctx = ctx;
        this.stats = stats;
        this.source = source;
        this.fedItems = fedItems;
        this.nodes = nodes;
        this.executor = executor;
    }

    public static Item itemOf(Message<?> message) {
        // Null for a message without the header; AbstractNodeWrapper checks for that.
        return (Item) message.getHeaders().get(MSG_HEADER_ITEM);
    }

    public ProcessContext getContext() {
        return ctx;
    }

    public ProcessingStatsEntry getStats() {
        return stats;
    }

    public boolean isInterrupted() {
        return interrupted;
    }

    /** The errors met so far, by item id. */
    public Map<String, Set<SimplifiedErrorEntry>> getErrors() {
        Map<String, Set<SimplifiedErrorEntry>> copy = new HashMap<String, Set<SimplifiedErrorEntry>>();
        for (Map.Entry<String, Set<SimplifiedErrorEntry>> e : errors.entrySet()) {
            // Iterating a synchronized set needs its monitor; the caller gets a snapshot that
            // later errors do not change.
            synchronized (e.getValue()) {
                copy.put(e.getKey(), new LinkedHashSet<SimplifiedErrorEntry>(e.getValue()));
            }
        }
        return copy;
    }

    @Override
    public void run() {
        ISourceIterator<?> it = null;
        boolean initialized = false;
        try {
            for (AbstractNodeWrapper node : nodes) {
                if (node.getWrappedNode() instanceof IInitializableFinalizableNode) {
                    ((IInitializableFinalizableNode) node.getWrappedNode()).initialize(ctx);
                }
            }
            // Set only after every node was initialized, so if any initialize throws, no node is
            // flushed or finalized, including those already initialized.
            initialized = true;
            Iterator<?> items;
            // Fed items take precedence and the iterator builder is not asked for items.
            if (fedItems != null) {
                stats.setTotalSize(fedItems.size());
                items = fedItems.iterator();
            } else {
                it = source.getIteratorBuilder().build(ctx);
                if (it == null) {
                    throw new IllegalStateException("the source of process " + ctx.getProcessId() + " gave no items");
                }
                // May be zero or less when the iterator does not know its size.
                stats.setTotalSize(it.getEstimatedSize());
                items = it;
            }
            stats.setStatus(StatusType.RUNNING);
            // The builder's extractor names items even when they were fed; without a builder the
            // id is String.valueOf of the payload.
            IIdExtractor<Object> ids = source.getIteratorBuilder() == null ? null : source.getIteratorBuilder().getIdExtractor();
            int idx = 0;
            while (!interrupted && items.hasNext()) {
                Object payload = items.next();
                Item item = new Item(this, ids != null ? ids.getId(payload) : String.valueOf(payload));
                final Message<Object> msg = RelaxedMessageBuilder.withPayload(payload).setHeader(MSG_HEADER_ITEM, item)
                        .setHeader(MSG_HEADER_SEQ_IDX, idx++).build();
                // Counted before the task starts, so a task that ends the item quickly cannot
                // leave awaitItems seeing zero while the item is still pending.
                synchronized (lock) {
                    inFlight++;
                }
                Runnable task = new Runnable() {
                    public void run() {
                        workers.add(Thread.currentThread());
                        try {
                            // A channel refusing the message is recorded as an error, which also
                            // ends the item through done.
                            if (!source.getOutputChannel().send(msg)) {
                                error(msg, new IllegalStateException("the message of item " + itemOf(msg).getId() + " was not sent"));
                            }
                        } catch (RuntimeException e) {
                            error(msg, e);
                        } finally {
                            workers.remove(Thread.currentThread());
                            // Clears any interrupt flag set by interrupt, so a pooled executor
                            // thread is not left interrupted for its next task.
                            Thread.interrupted();
                        }
                    }
                };
                // Without an executor the item is sent on the run thread, so items go through one
                // at a time.
                if (executor == null) {
                    task.run();
                } else {
                    try {
                        executor.execute(task);
                    } catch (RuntimeException e) {
                        // An executor that rejects the task never runs it, so error ends the item
                        // here and the in-flight count still drops.
                        error(msg, e);
                    }
                }
            }
        } catch (Exception e) {
            // A failure in initializing or reading is recorded under the process id and marks the
            // run interrupted, so it ends as INTERRUPTED.
            log.error("process " + ctx.getProcessId() + " failed", e);
            stats.getErrorHandlerEntry().addOtherError(e);
            addError(ctx.getProcessId(), e);
            interrupt();
        } finally {
            // Waits even after a failure, so nodes are flushed only once no item is still moving
            // through them.
            awaitItems();
            if (initialized) {
                for (AbstractNodeWrapper node : nodes) {
                    try {
                        // Each node is flushed before it is finalized, in discovery order; a
                        // failure on one node is recorded and the others still run.
                        node.flush(this);
                        if (node.getWrappedNode() instanceof IInitializableFinalizableNode) {
                            ((IInitializableFinalizableNode) node.getWrappedNode()).finalize(ctx);
                        }
                    } catch (Exception e) {
                        log.error("finalizing a node of process " + ctx.getProcessId() + " failed", e);
                        stats.getErrorHandlerEntry().addOtherError(e);
                        addError(ctx.getProcessId(), e);
                    }
                }
            }
            if (it != null) {
                it.clean();
            }
            stats.setEndTime(System.currentTimeMillis());
            // INTERRUPTED whenever interrupt was called by any path, including an error the
            // statistics entry deemed fatal.
            stats.setStatus(interrupted ? StatusType.INTERRUPTED : StatusType.FINISHED);
        }
    }

    private void awaitItems() {
        synchronized (lock) {
            while (inFlight > 0) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    // An interrupt of the run thread interrupts the run but keeps waiting, since
                    // items in flight still have to end.
                    interrupt();
                }
            }
        }
    }

    /** Stops reading the source and interrupts the threads working on items. */
    public void interrupt() {
        // Only the first call marks the run and interrupts the workers; later calls return at
        // once.
        if (stats.isInterruptionOngoing()) {
            return;
        }
        stats.setInterruptionOngoing(true);
        interrupted = true;
        for (Thread t : workers) {
            t.interrupt();
        }
    }

    /** The message now goes on as {@code copies} messages instead of one. */
    public void split(Message<?> message, int copies) {
        // Zero channels means the message goes nowhere, so its copy ends now.
        if (copies == 0) {
            done(message);
        } else {
            // One copy becomes several: split into 3 on a count of 1 gives 1 + 2 = 3, each needing
            // its own done.
            itemOf(message).copies.addAndGet(copies - 1);
        }
    }

    /** One copy of the item's message has reached its end. */
    public void done(Message<?> message) {
        Item item = itemOf(message);
        // Only the copy that brings the count to zero ends the item, so an item is counted once
        // however many branches it took.
        if (item.copies.decrementAndGet() <= 0) {
            // Counted for every ended item, also one that failed or was dropped after
            // interruption.
            stats.getProgressMonitorEntry().incrementProcessedCount();
            synchronized (lock) {
                inFlight--;
                lock.notifyAll();
            }
        }
    }

    /** A node failed on the message: the copy ends, the error is counted and may stop the run. */
    public void error(Message<?> message, Throwable t) {
        Item item = itemOf(message);
        log.warn("process " + ctx.getProcessId() + ", error on " + item.getId() + ": " + t);
        stats.getErrorHandlerEntry().addMessageError(item.getId(), t);
        addError(item.getId(), t);
        // The statistics entry, holding the thresholds and fatality adapter, decides whether this
        // error stops the run.
        if (stats.shouldInterrupt(t)) {
            log.warn("interrupting process " + ctx.getProcessId());
            interrupt();
        }
        // The failed copy ends here, so a node failing never leaves its item counted as in flight.
        done(message);
    }

    /** An error outside any message (e.g. when writing a package of items). */
    public void error(Collection<String> itemIds, Exception e) {
        // Records the failure only; unlike the message form it ends no copy of any item.
        stats.getErrorHandlerEntry().addOtherError(e);
        for (String id : itemIds) {
            addError(id, e);
        }
    }

    private void addError(String id, Throwable t) {
        StringWriter trace = new StringWriter();
        t.printStackTrace(new PrintWriter(trace));
        // putIfAbsent followed by get lets concurrent first errors for one id add to the same set.
        errors.putIfAbsent(id, Collections.synchronizedSet(new LinkedHashSet<SimplifiedErrorEntry>()));
        errors.get(id).add(new SimplifiedErrorEntry(trace.toString()));
    }
}
