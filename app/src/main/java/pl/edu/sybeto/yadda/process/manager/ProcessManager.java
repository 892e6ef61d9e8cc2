package pl.edu.sybeto.yadda.process.manager;

import pl.edu.sybeto.yadda.service2.GenericRequest;
import pl.edu.sybeto.yadda.service3.process.protocol.FeedProcessRequest;
import pl.edu.sybeto.yadda.service3.process.protocol.ListProcessesResponse;
import pl.edu.sybeto.yadda.service3.process.protocol.ProcessRequest;
import pl.edu.sybeto.yadda.service3.process.protocol.ProcessResponse;
import pl.edu.sybeto.yadda.service3.process.protocol.ProcessStatsRequest;
import pl.edu.sybeto.yadda.service3.process.protocol.ProcessStatsResponse;
import pl.edu.sybeto.yadda.service3.process.protocol.StartProcessRequest;

/**
 * Runs the processes defined in its context: starts a run over a process's own source or over
 * items fed to it, interrupts runs and reports their statistics.
 */
public interface ProcessManager {

    /**
     * Runs the process over the items its own source builds.
     */
    ProcessResponse start(StartProcessRequest request);

    /**
     * Runs the process over the given items instead of its source.
     */
    ProcessResponse feed(FeedProcessRequest request);

    /**
     * Unknown or expired run ids get an UNKNOWN_PROCESS error.
     */
    ProcessResponse interrupt(ProcessRequest request);

    ProcessStatsResponse getStats(ProcessStatsRequest request);

    /**
     * Only runs that are starting or running are listed.
     */
    ListProcessesResponse listRunningProcesses(GenericRequest request);
}
