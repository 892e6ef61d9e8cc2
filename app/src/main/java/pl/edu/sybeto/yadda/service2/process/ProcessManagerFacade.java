/*
 * Adapts the process service client it extends to the IProcessManager and Process interfaces of
 * the command-line tools. processor hands out a RemoteProcessor that starts a run only when
 * submitted, and submit and processes wrap each run id in a RemoteProcess. Its state, context and
 * result queries each fetch the run's statistics afresh through getBasicStats. A run is waited for
 * by polling those statistics, and the outcome is passed to that process's own listener. Checked
 * service failures are rethrown as IllegalStateException because the interfaces declare none.
 */
package pl.edu.sybeto.yadda.service2.process;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import pl.edu.sybeto.yadda.process.IProcessListener;
import pl.edu.sybeto.yadda.process.ProcessingStats;
import pl.edu.sybeto.yadda.service2.GenericRequest;
import pl.edu.sybeto.yadda.service2.ServiceUtils;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.process.progress.ProcessProgress;
import pl.edu.sybeto.yadda.service2.process.progress.TaskProgress;
import pl.edu.sybeto.yadda.service3.process.impl.ProcessServiceFacade;
import pl.edu.sybeto.yadda.service3.process.protocol.ListProcessesResponse;
import pl.edu.sybeto.yadda.service3.process.stats.BasicProcessStats;
import pl.edu.sybeto.yadda.service3.process.stats.StatusType;

/**
 * The process manager of the command-line tools over the repository's process service: a
 * processor is a process the service defines (an unknown one fails on submit, the service tells
 * no names), a run is followed through the service's statistics, and the processes are the
 * service's running ones.
 */
public class ProcessManagerFacade extends ProcessServiceFacade implements IProcessManager {

    /** How often (ms) a run is asked for its statistics while waited for. */
    private static final long POLL_INTERVAL = 200;

    /** The service names a run after its process: the process name, "-" and a UUID. */
    private static final String RUN_SUFFIX = "-[0-9a-f]{8}(-[0-9a-f]{4}){3}-[0-9a-f]{12}$";

    public Processor<?> processor(String id) {
        // No lookup happens here, so any id yields a processor, and it has no context entries
        // until withContextMap is called.
        return new RemoteProcessor(id, null);
    }

    public Collection<Process> processes() {
        ListProcessesResponse response = service.listRunningProcesses(new GenericRequest());
        try {
            ServiceUtils.checkException(response);
        } catch (ServiceException e) {
            throw new IllegalStateException(e);
        }
        List<Process> processes = new ArrayList<Process>();
        for (BasicProcessStats stats : response.getEntries()) {
            // The processor id is the run id with its trailing "-" and UUID removed, e.g.
            // "harvest-0f1e2d3c-aaaa-bbbb-cccc-0123456789ab" gives "harvest"; a run id without
            // such a suffix is kept whole.
            processes.add(new RemoteProcess(stats.getProcessId(), stats.getProcessId().replaceFirst(RUN_SUFFIX, "")));
        }
        return processes;
    }

    /** The statistics of a run by name: status, processed, total, progress (%), errors, warnings, start and end. */
    static ProcessingStats toProcessingStats(BasicProcessStats stats) {
        ProcessingStats result = new ProcessingStats();
        result.put("status", stats.getStatus());
        // getProcessedCount holds the count done at index 0 and the total at index 1.
        result.put("processed", stats.getProcessedCount()[0]);
        result.put("total", stats.getProcessedCount()[1]);
        result.put("progress", stats.getPercentageProgress());
        result.put("errors", stats.getErrorsCount());
        result.put("warnings", stats.getWarningsCount());
        result.put("startTime", new Date(stats.getStartTime()));
        // An end time of 0 or less means the run has not ended, so the map then has no "endTime"
        // entry.
        if (stats.getEndTime() > 0) {
            result.put("endTime", new Date(stats.getEndTime()));
        }
        return result;
    }

    private class RemoteProcessor implements Processor<Object> {

        private final String name;
        private final Map<String, Serializable> contextMap;

        RemoteProcessor(String name, Map<String, Serializable> contextMap) {
            this.name = name;
            this.contextMap = contextMap;
        }

        public Processor<Object> withContextMap(Map<String, Serializable> contextMap) {
            // Returns a new processor instead of changing this one, so a processor from
            // processor(id) can be reused with other context maps.
            return new RemoteProcessor(name, contextMap);
        }

        public Process submit() {
            try {
                return new RemoteProcess(start(name, contextMap), name);
            } catch (ServiceException e) {
                throw new IllegalStateException("Process " + name + " not started", e);
            }
        }
    }

    private class RemoteProcess implements Process {

        private final String id;
        private final String processorId;
        /**
         * A new listener per object, so a RemoteProcess from processes() shares no listeners with
         * the one submit returned for the same run.
         */
        private final MultiplexingProcessListener listener = new MultiplexingProcessListener();

        RemoteProcess(String id, String processorId) {
            this.id = id;
            this.processorId = processorId;
        }

        public Serializable getId() {
            return id;
        }

        public String getProcessorId() {
            return processorId;
        }

        public String getState() {
            return stats().getStatus().name();
        }

        public Serializable getContext(String key) {
            // Only the "PROCESSING_STATS" key is answered, with statistics fetched now; any other
            // key gives null.
            return "PROCESSING_STATS".equals(key) ? toProcessingStats(stats()) : null;
        }

        public IProcessListener getListener() {
            return listener;
        }

        /** Polls the run until it ends; each change of its processed count goes to the listener as "ProcessProgress". */
        public ProcessingStats get() throws Exception {
            BasicProcessStats stats = stats();
            // Starting at -1 makes the first poll send a progress event, e.g. a run at 0 of 50
            // reports TaskProgress(id, 0, 50) before the first sleep.
            int reported = -1;
            // FINISHED and INTERRUPTED are the only statuses that end the wait; any other status
            // keeps polling every POLL_INTERVAL ms with no time limit.
            while (stats.getStatus() != StatusType.FINISHED && stats.getStatus() != StatusType.INTERRUPTED) {
                if (stats.getProcessedCount()[0] != reported) {
                    reported = stats.getProcessedCount()[0];
                    listener.propertyChanged("ProcessProgress", new ProcessProgress(Collections.singletonMap(id,
                            new TaskProgress(id, reported, stats.getProcessedCount()[1]))));
                }
                Thread.sleep(POLL_INTERVAL);
                stats = stats();
            }
            // The cancelled flag is true only when the run ended as INTERRUPTED.
            listener.processFinished(stats.getStatus() == StatusType.INTERRUPTED);
            return toProcessingStats(stats);
        }

        public void cancel() {
            try {
                // get after interrupt blocks until the service reports FINISHED or INTERRUPTED, so
                // cancel returns only once the run has stopped.
                interrupt(id);
                get();
            } catch (Exception e) {
                throw new IllegalStateException("Process " + id + " not cancelled", e);
            }
        }

        private BasicProcessStats stats() {
            try {
                return getBasicStats(id);
            } catch (ServiceException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
