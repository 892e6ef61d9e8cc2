/*
 * Starts a run by finding the source bean whose name equals the process name, merging its
 * properties with the request's parameters, and building a ProcessRun with a fresh statistics
 * entry and the nodes reachable from the source. Each run then goes on in a new thread. Runs stay
 * in a concurrent map keyed by process id, which interrupt, getStats and listRunningProcesses
 * read. Stale runs leave that map only when another run starts: those whose statistics entry
 * reports isGarbage for garbageTTL are removed. The setters change only runs started after the
 * call, since each run copies the thresholds and adapter into its own statistics entry.
 */
package pl.edu.sybeto.yadda.process.manager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.core.task.TaskExecutor;

import pl.edu.sybeto.yadda.process.ctx.ProcessContext;
import pl.edu.sybeto.yadda.process.node.wrapper.AbstractNodeWrapper;
import pl.edu.sybeto.yadda.process.node.wrapper.SourceNodeWrapper;
import pl.edu.sybeto.yadda.process.stats.ProcessingStatsEntry;
import pl.edu.sybeto.yadda.process.stats.error.fatality.FatalityExceptionAdapter;
import pl.edu.sybeto.yadda.process.stats.error.fatality.InterruptProcessingException;
import pl.edu.sybeto.yadda.process.stats.error.fatality.ListBasedFatalityExceptionAdapter;
import pl.edu.sybeto.yadda.process.stats.factory.BasicProcessStatsFactory;
import pl.edu.sybeto.yadda.process.stats.factory.IProcessStatsFactory;
import pl.edu.sybeto.yadda.service2.GenericRequest;
import pl.edu.sybeto.yadda.service2.YaddaError;
import pl.edu.sybeto.yadda.service3.process.ProcessService;
import pl.edu.sybeto.yadda.service3.process.protocol.FeedProcessRequest;
import pl.edu.sybeto.yadda.service3.process.protocol.ListProcessesResponse;
import pl.edu.sybeto.yadda.service3.process.protocol.ProcessRequest;
import pl.edu.sybeto.yadda.service3.process.protocol.ProcessResponse;
import pl.edu.sybeto.yadda.service3.process.protocol.ProcessStatsRequest;
import pl.edu.sybeto.yadda.service3.process.protocol.ProcessStatsResponse;
import pl.edu.sybeto.yadda.service3.process.protocol.StartProcessRequest;
import pl.edu.sybeto.yadda.service3.process.protocol.StatsType;
import pl.edu.sybeto.yadda.service3.process.stats.BasicProcessStats;
import pl.edu.sybeto.yadda.service3.process.stats.SimplifiedErrorAwareProcessStats;
import pl.edu.sybeto.yadda.service3.process.stats.StatusType;

/**
 * Process manager running the processes defined (with the processing namespace) in its
 * application context: a process is a source bean named after the process, whose items go
 * through the nodes reachable from its output channel. Each run goes on in a thread of its own;
 * with a task executor its items are processed in parallel. Serves as the process service too.
 */
public class ProcessManagerImpl implements ProcessManager, ProcessService, ApplicationContextAware {

    /**
     * Error code for both an unknown process name and an unknown run id.
     */
    public static final String ERR_UNKNOWN_PROCESS = "UNKNOWN_PROCESS";

    private ApplicationContext applicationContext;
    private TaskExecutor taskExecutor;
    private FatalityExceptionAdapter fatalityAdapter;
    private IProcessStatsFactory statsFactory = new BasicProcessStatsFactory();
    /**
     * These three thresholds are copied unchanged into each new run's ProcessingStatsEntry, which
     * interprets them.
     */
    private int errorsThresholdAsPercentage = 100;
    private int errorsThresholdAsPercentageTrigger = 0;
    private int errorsThresholdAsValue = 0;
    /** How long (ms) a finished run's statistics are kept. */
    private long garbageTTL = 3600000L;
    /**
     * A concurrent map lets request threads read it while run removes stale entries during its own
     * iteration without a ConcurrentModificationException.
     */
    private final Map<String, ProcessRun> runs = new ConcurrentHashMap<String, ProcessRun>();

    public ProcessManagerImpl() {
        // The default adapter names only InterruptProcessingException, by canonical name;
        // setFatalityAdapter replaces it for later runs.
        ListBasedFatalityExceptionAdapter adapter = new ListBasedFatalityExceptionAdapter();
        adapter.setExceptionList(Collections.singletonList(InterruptProcessingException.class.getCanonicalName()));
        fatalityAdapter = adapter;
    }

    @Override
    public ProcessResponse start(StartProcessRequest request) {
        // A null input makes the run read the items from the source's own iterator builder.
        return run(request.getProcessName(), request.getAuxParams(), null);
    }

    @Override
    public ProcessResponse feed(FeedProcessRequest request) {
        // Feeding passes the request's items, which the run reads instead of the source's
        // iterator.
        return run(request.getProcessName(), request.getAuxParams(), request.getInput());
    }

    private ProcessResponse run(String processName, Map<String, Serializable> auxParams, Collection<?> input) {
        SourceNodeWrapper source = null;
        // The loop does not stop at a match, so if several source beans share a name the last one
        // in iteration order wins.
        for (SourceNodeWrapper candidate : applicationContext.getBeansOfType(SourceNodeWrapper.class).values()) {
            if (candidate.getName().equals(processName)) {
                source = candidate;
            }
        }
        if (source == null) {
            return new ProcessResponse(new YaddaError(ERR_UNKNOWN_PROCESS, "no process " + processName));
        }
        // Request parameters are put after the source properties, so on a shared key the request
        // wins: a property "size"=10 and an aux param "size"=5 give 5.
        Map<String, Serializable> params = new HashMap<String, Serializable>();
        if (source.getProperties() != null) {
            params.putAll(source.getProperties());
        }
        if (auxParams != null) {
            params.putAll(auxParams);
        }
        // A random UUID makes the id unique per run even for the same process, e.g. "harvest-"
        // followed by the UUID.
        String processId = processName + "-" + UUID.randomUUID();
        // The entry starts as STARTING, so listRunningProcesses reports the run before its thread
        // has begun.
        ProcessingStatsEntry stats = new ProcessingStatsEntry(processId, StatusType.STARTING);
        stats.setFatalityAdapter(fatalityAdapter);
        stats.setErrorsThresholdAsPercentage(errorsThresholdAsPercentage);
        stats.setErrorsThresholdAsPercentageTrigger(errorsThresholdAsPercentageTrigger);
        stats.setErrorsThresholdAsValue(errorsThresholdAsValue);
        ProcessRun run = new ProcessRun(new ProcessContext(processId, params), stats, source, input,
                nodesOf(source), taskExecutor);
        // Cleanup runs before the new run is added, so the new run is never checked here.
        for (Map.Entry<String, ProcessRun> e : runs.entrySet()) {
            if (e.getValue().getStats().isGarbage(garbageTTL)) {
                runs.remove(e.getKey());
            }
        }
        runs.put(processId, run);
        // Each run gets its own thread whether or not a task executor is set; the executor is used
        // only for the items inside the run, and the caller gets the id at once.
        new Thread(run, "process-" + processId).start();
        return new ProcessResponse(processId);
    }

    /** The node endpoints reachable from the source's output channel. */
    private Collection<AbstractNodeWrapper> nodesOf(SourceNodeWrapper source) {
        // Breadth-first walk over channel names: starting from the source's output channel, every
        // node whose input channel matches is taken once and its output channels are queued.
        Collection<AbstractNodeWrapper> all = applicationContext.getBeansOfType(AbstractNodeWrapper.class).values();
        Set<AbstractNodeWrapper> found = new LinkedHashSet<AbstractNodeWrapper>();
        // Remembering visited channels stops the walk on channel loops; e.g. source to "a", a
        // router on "a" to "b" and "c", a writer on "b" yields the router and then the writer.
        Set<String> seen = new LinkedHashSet<String>();
        List<String> channels = new ArrayList<String>();
        channels.add(source.getOutputChannel().getName());
        while (!channels.isEmpty()) {
            String channel = channels.remove(0);
            if (seen.add(channel)) {
                for (AbstractNodeWrapper node : all) {
                    // found.add returns false for a node already taken, so its outputs are not
                    // queued again.
                    if (channel.equals(node.getInputChannelName()) && found.add(node)) {
                        channels.addAll(node.getOutputChannelNames());
                    }
                }
            }
        }
        // The set keeps discovery order, which is the order ProcessRun initializes, flushes and
        // finalizes the nodes.
        return found;
    }

    @Override
    public ProcessResponse interrupt(ProcessRequest request) {
        ProcessRun run = runs.get(request.getProcessId());
        if (run == null) {
            return new ProcessResponse(unknown(request.getProcessId()));
        }
        // Interruption only sets flags and interrupts worker threads; the run ends later on its
        // own thread.
        run.interrupt();
        return new ProcessResponse(request.getProcessId());
    }

    @Override
    public ProcessStatsResponse getStats(ProcessStatsRequest request) {
        ProcessRun run = runs.get(request.getProcessId());
        if (run == null) {
            return new ProcessStatsResponse(unknown(request.getProcessId()));
        }
        // The factory builds the response view from the run's live statistics entry.
        BasicProcessStats stats = statsFactory.createProcessStats(run.getStats());
        if (request.getStatsType() == StatsType.SIMPLIFIED_ERROR_AWARE) {
            // The error-aware form adds a snapshot of the run's errors keyed by item id.
            stats = new SimplifiedErrorAwareProcessStats(stats, run.getErrors());
        }
        return new ProcessStatsResponse(stats);
    }

    @Override
    public ListProcessesResponse listRunningProcesses(GenericRequest request) {
        List<BasicProcessStats> entries = new ArrayList<BasicProcessStats>();
        for (ProcessRun run : runs.values()) {
            StatusType status = run.getStats().getStatus();
            // Finished or interrupted runs are left out here but still answer getStats until
            // removed as stale.
            if (status == StatusType.STARTING || status == StatusType.RUNNING) {
                entries.add(statsFactory.createProcessStats(run.getStats()));
            }
        }
        return new ListProcessesResponse(entries);
    }

    private YaddaError unknown(String processId) {
        return new YaddaError(ERR_UNKNOWN_PROCESS, "no process run " + processId);
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        // Spring sets this before use; run and nodesOf look up the sources and nodes in it.
        this.applicationContext = applicationContext;
    }

    public void setTaskExecutor(TaskExecutor taskExecutor) {
        this.taskExecutor = taskExecutor;
    }

    public void setFatalityAdapter(FatalityExceptionAdapter fatalityAdapter) {
        this.fatalityAdapter = fatalityAdapter;
    }

    public void setStatsFactory(IProcessStatsFactory statsFactory) {
        this.statsFactory = statsFactory;
    }

    public void setErrorsThresholdAsPercentage(int errorsThresholdAsPercentage) {
        this.errorsThresholdAsPercentage = errorsThresholdAsPercentage;
    }

    public void setErrorsThresholdAsPercentageTrigger(int errorsThresholdAsPercentageTrigger) {
        this.errorsThresholdAsPercentageTrigger = errorsThresholdAsPercentageTrigger;
    }

    public void setErrorsThresholdAsValue(int errorsThresholdAsValue) {
        this.errorsThresholdAsValue = errorsThresholdAsValue;
    }

    public void setGarbageTTL(long garbageTTL) {
        this.garbageTTL = garbageTTL;
    }
}
