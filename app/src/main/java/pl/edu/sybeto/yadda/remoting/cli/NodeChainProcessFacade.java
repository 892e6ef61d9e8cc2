/*
 * Runs a fixed chain of processing nodes and an optional writer over every input item. The count
 * of items is given to the listener as it goes. Nodes and the writer that take part in the
 * lifecycle are initialized before the first item and finalized after the last. Each item ends up
 * counted as stored, dropped or failed, and the totals are returned as stats under the keys below.
 */
package pl.edu.sybeto.yadda.remoting.cli;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.edu.sybeto.yadda.process.IProcessListener;
import pl.edu.sybeto.yadda.process.ProcessContext;
import pl.edu.sybeto.yadda.process.ProcessingStats;
import pl.edu.sybeto.yadda.process.node.IInitializableFinalizableNode;
import pl.edu.sybeto.yadda.process.node.IProcessingNode;
import pl.edu.sybeto.yadda.process.node.IWriterNode;

/**
 * A local process of ProcessRunner: each input item (the command-line parameters, or else the
 * lines of the input stream) goes through the processing nodes in turn and then to the writer. A
 * node that gives null drops the item; a node or writer that fails counts the item as failed. With
 * fileInput the items are file paths, handed on as files. The context entries are the nodes' aux
 * parameters.
 */
public class NodeChainProcessFacade implements IProcessFacade {

    /**
     * input always equals stored plus dropped plus failed. For example, with 3 items, one dropped
     * by a node and one failing in the writer, the counts are 3, 1, 1, 1.
     */
    public static final String STAT_INPUT = "input";
    public static final String STAT_STORED = "stored";
    public static final String STAT_DROPPED = "dropped";
    public static final String STAT_FAILED = "failed";

    /**
     * With no nodes set, each item goes straight to the writer.
     */
    private List<IProcessingNode<Object, Object>> nodes = Collections.emptyList();
    private IWriterNode<Object> writer;
    private boolean fileInput;

    public ProcessingStats run(final ProcessContext context, List<String> params, InputStream input) {
        IProcessListener listener = context.getListener();
        // the nodes read the run's context entries as their aux parameters
        pl.edu.sybeto.yadda.process.ctx.ProcessContext ctx = new pl.edu.sybeto.yadda.process.ctx.ProcessContext(
                "process-" + System.currentTimeMillis(), null) {
            // A context entry with a null value is reported as absent, so nodes see only set
            // parameters.
            private static final long serialVersionUID = 1L;

            @Override
            public boolean containsAuxParam(String name) {
                return context.get(name) != null;
            }

            @Override
            public Serializable getAuxParam(String name) {
                return context.get(name);
            }
        };
        int inputCount = 0, stored = 0, dropped = 0, failed = 0;
        listener.processStarted();
        // Stays true unless every node finalizes, so a failure in setup, reading or finalize is
        // reported to the listener as a cancelled process.
        boolean cancelled = true;
        try {
            for (IInitializableFinalizableNode node : lifecycleNodes()) {
                node.initialize(ctx);
            }
            // Command-line parameters take priority; the input stream is read only when none are
            // given, and it is read fully before the first item.
            for (String item : params.isEmpty() ? readLines(input) : params) {
                inputCount++;
                listener.sourceInput(1);
                try {
                    Object data = fileInput ? new File(item) : item;
                    for (IProcessingNode<Object, Object> node : nodes) {
                        // Once a node returns null, the later nodes are skipped, and the item is
                        // dropped.
                        data = data == null ? null : node.process(data, ctx);
                    }
                    if (data == null) {
                        dropped++;
                        continue;
                    }
                    // Without a writer, an item that passes every node still counts as stored.
                    if (writer != null) {
                        writer.store(data, ctx);
                    }
                    stored++;
                    listener.sinkOutput(1);
                } catch (Exception e) {
                    // A failure in one item is reported as an event and does not stop the run.
                    failed++;
                    listener.notifyEvent("process", new String[] { item }, "ERROR", String.valueOf(e));
                }
            }
            for (IInitializableFinalizableNode node : lifecycleNodes()) {
                node.finalize(ctx);
            }
            cancelled = false;
        } catch (Exception e) {
            // Failures outside a single item, such as initialize, reading lines or finalize, end
            // the whole run; no stats are returned.
            throw new IllegalStateException("Process failed: " + e.getMessage(), e);
        } finally {
            listener.processFinished(cancelled);
        }
        ProcessingStats stats = new ProcessingStats();
        stats.put(STAT_INPUT, inputCount);
        stats.put(STAT_STORED, stored);
        stats.put(STAT_DROPPED, dropped);
        stats.put(STAT_FAILED, failed);
        return stats;
    }

    private List<IInitializableFinalizableNode> lifecycleNodes() {
        List<IInitializableFinalizableNode> result = new ArrayList<IInitializableFinalizableNode>();
        List<Object> all = new ArrayList<Object>(nodes);
        // The writer joins the list last, so it is initialized and finalized after the nodes. A
        // null writer is left out by the instanceof test.
        all.add(writer);
        for (Object node : all) {
            if (node instanceof IInitializableFinalizableNode) {
                result.add((IInitializableFinalizableNode) node);
            }
        }
        return result;
    }

    private static List<String> readLines(InputStream input) throws IOException {
        List<String> lines = new ArrayList<String>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(input, "UTF-8"));
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            // Lines are trimmed and blank ones skipped, so " a ", "" and "b" give the items "a"
            // and "b".
            if (line.trim().length() > 0) {
                lines.add(line.trim());
            }
        }
        return lines;
    }

    public void setNodes(List<IProcessingNode<Object, Object>> nodes) {
        this.nodes = nodes;
    }

    public void setWriter(IWriterNode<Object> writer) {
        this.writer = writer;
    }

    public void setFileInput(boolean fileInput) {
        this.fileInput = fileInput;
    }
}
