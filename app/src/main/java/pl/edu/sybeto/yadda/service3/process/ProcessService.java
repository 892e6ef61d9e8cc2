package pl.edu.sybeto.yadda.service3.process;

import pl.edu.sybeto.yadda.service2.GenericRequest;
import pl.edu.sybeto.yadda.service3.process.protocol.FeedProcessRequest;
import pl.edu.sybeto.yadda.service3.process.protocol.ListProcessesResponse;
import pl.edu.sybeto.yadda.service3.process.protocol.ProcessRequest;
import pl.edu.sybeto.yadda.service3.process.protocol.ProcessResponse;
import pl.edu.sybeto.yadda.service3.process.protocol.ProcessStatsRequest;
import pl.edu.sybeto.yadda.service3.process.protocol.ProcessStatsResponse;
import pl.edu.sybeto.yadda.service3.process.protocol.StartProcessRequest;

/**
 * The process service: starts processes, feeds them, interrupts them and reports on them.
 * Errors come back in the responses; {@link ProcessFacade} turns them into exceptions.
 */
public interface ProcessService {

    /**
     * The id of the started process comes back in the response.
     */
    ProcessResponse start(StartProcessRequest request);

    ProcessResponse feed(FeedProcessRequest request);

    ProcessResponse interrupt(ProcessRequest request);

    /**
     * The kind of statistics is named in the request. ProcessServiceFacade asks for BASIC or
     * SIMPLIFIED_ERROR_AWARE.
     */
    ProcessStatsResponse getStats(ProcessStatsRequest request);

    ListProcessesResponse listRunningProcesses(GenericRequest request);
}
