/*
 * Converts data by chaining modules keyed "FROM->TO". findChain searches those keys breadth first
 * for the fewest steps, and run passes the input through each module in turn, asking for streams
 * between steps and for the requested DTO type at the end. A synchronous request gets its result
 * directly. An asynchronous one gets a random process id and is marked IN_PROGRESS in running; it
 * then runs on the executor, which persists the stream and moves the id from running to results.
 * getStatus reads results first, then running.
 */
package pl.edu.sybeto.yadda.service2.converter.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.core.task.SimpleAsyncTaskExecutor;
import org.springframework.core.task.TaskExecutor;

import pl.edu.sybeto.yadda.service2.YaddaError;
import pl.edu.sybeto.yadda.service2.converter.AuxParam;
import pl.edu.sybeto.yadda.service2.converter.ConversionRequest;
import pl.edu.sybeto.yadda.service2.converter.ConversionResponse;
import pl.edu.sybeto.yadda.service2.converter.ConversionStatus;
import pl.edu.sybeto.yadda.service2.converter.ConversionStatusResponse;
import pl.edu.sybeto.yadda.service2.converter.ConverterGenericException;
import pl.edu.sybeto.yadda.service2.converter.IConverterService;
import pl.edu.sybeto.yadda.service2.converter.ListFormatsRequest;
import pl.edu.sybeto.yadda.service2.converter.ListFormatsResponse;
import pl.edu.sybeto.yadda.service2.converter.ProcessIdRequest;
import pl.edu.sybeto.yadda.service2.converter.dto.IConversionDTO;
import pl.edu.sybeto.yadda.service2.converter.dto.InternalIdConversionDTO;
import pl.edu.sybeto.yadda.service2.converter.dto.StreamConversionDTO;
import pl.edu.sybeto.yadda.service2.converter.modules.IConverterModule;
import pl.edu.sybeto.yadda.service2.converter.store.IDataPersister;
import pl.edu.sybeto.yadda.service2.converter.store.StoredData;
import pl.edu.sybeto.yadda.service2.converter.store.TTLObject;

/**
 * The converter: the modules are keyed "INPUT->OUTPUT"; a conversion takes the shortest chain of
 * modules from the input to the output format, of at most maxConversionCount steps. An
 * asynchronous conversion runs on the executor, its result is kept by the persister and its id
 * is given back at once.
 */
public class ConverterService implements IConverterService {

    /**
     * Error code used when findChain finds no route, including when the input and output formats
     * are equal.
     */
    public static final String NO_CONVERSION = "NO_CONVERSION";
    /**
     * Error code from getStatus when an id is in neither results nor running.
     */
    public static final String UNKNOWN_PROCESS = "UNKNOWN_PROCESS";
    /**
     * Separator between the two formats of a module key.
     */
    private static final String ARROW = "->";

    /**
     * Modules by "FROM->TO" key. Their iteration order decides which route wins among chains of
     * equal length.
     */
    private Map<String, IConverterModule> modules = new HashMap<String, IConverterModule>();
    private IDataPersister dataPersister;
    /**
     * Spring's SimpleAsyncTaskExecutor starts a new thread for each asynchronous conversion unless
     * another executor is set.
     */
    private TaskExecutor executor = new SimpleAsyncTaskExecutor();
    /**
     * Minutes a persisted asynchronous result is kept.
     */
    private int resultTtlMins = 60;

    /** Running and failed asynchronous conversions by id; the finished ones are in the persister. */
    private final Map<String, ConversionStatus> running = new ConcurrentHashMap<String, ConversionStatus>();

    /** Ids under which the persister keeps the results of finished asynchronous conversions. */
    private final Map<String, String> results = new ConcurrentHashMap<String, String>();

    public ConversionResponse convert(final ConversionRequest request) {
        final List<String> chain = findChain(request.getInputFormat(), request.getOutputFormat(),
                request.getMaxConversionCount());
        // Checked before the sync branch, so a missing route fails at once even for an
        // asynchronous request, and no process id is made.
        if (chain == null) {
            return new ConversionResponse(new YaddaError(NO_CONVERSION, "No conversion from "
                    + request.getInputFormat() + " to " + request.getOutputFormat()));
        }
        if (request.isSync()) {
            try {
                return new ConversionResponse(run(chain, request, request.getPreferredOutput()));
            } catch (ConverterGenericException e) {
                // A module failure becomes an error response carrying the exception's code instead
                // of propagating.
                return new ConversionResponse(new YaddaError(e.getCode(), e.getMessage(), e));
            }
        }
        final String processId = UUID.randomUUID().toString();
        // Put before the task is submitted, so a getStatus call made right after this method
        // returns sees IN_PROGRESS and not UNKNOWN_PROCESS.
        running.put(processId, new ConversionStatus(ConversionStatus.Status.IN_PROGRESS, null, null));
        executor.execute(new Runnable() {
            public void run() {
                try {
                    // Asks for STREAM at the last step because the persister is handed a stream;
                    // the cast below depends on the last module returning a StreamConversionDTO.
                    IConversionDTO output = ConverterService.this.run(chain, request, IConversionDTO.DTOType.STREAM);
                    String stored = dataPersister.persist(((StreamConversionDTO) output).getStream(), ttl(),
                            request.getOutputFormat(), IConversionDTO.DTOType.STREAM, request.getAuxConversionParams());
                    // Added to results before being removed from running, so getStatus, which
                    // checks results first, never finds the id in neither map.
                    results.put(processId, stored);
                    running.remove(processId);
                } catch (Exception e) {
                    // Any failure, in a module or in the persister, replaces the status with
                    // FAILED and the exception, and the id stays in running.
                    running.put(processId, new ConversionStatus(ConversionStatus.Status.FAILED, null, e));
                }
            }
        });
        // Returned without waiting for the task to finish; the caller polls getStatus with this
        // id.
        return new ConversionResponse(new InternalIdConversionDTO(processId));
    }

    /**
     * Walks the chain pairwise, so a chain of n formats makes n-1 module calls; each call gets the
     * previous output and the same aux params. Only the last call gets the preferred type, and
     * earlier ones ask for STREAM. For [A, B, C], step 0 calls "A->B" with STREAM and step 1 calls
     * "B->C" with the preferred type.
     */
    protected IConversionDTO run(List<String> chain, ConversionRequest request, IConversionDTO.DTOType preferred)
            throws ConverterGenericException {
        IConversionDTO data = request.getInput();
        Map<String, AuxParam> aux = request.getAuxConversionParams();
        for (int i = 0; i + 1 < chain.size(); i++) {
            IConversionDTO.DTOType type = i + 2 == chain.size() ? preferred : IConversionDTO.DTOType.STREAM;
            data = modules.get(chain.get(i) + ARROW + chain.get(i + 1)).convert(data, type, chain.get(i),
                    chain.get(i + 1), aux);
        }
        return data;
    }

    /** The formats from input to output along the shortest chain of modules, or null. */
    protected List<String> findChain(String input, String output, int maxSteps) {
        // Maps each reached format to the format it was reached from. The input maps to null,
        // which ends the backtrack below.
        Map<String, String> previous = new HashMap<String, String>();
        previous.put(input, null);
        List<String> level = new ArrayList<String>();
        level.add(input);
        // Each pass extends the search by one module step. The search stops after maxSteps passes,
        // when nothing new is reached, or once the output is found; a maxSteps of 0 or less
        // searches nothing.
        for (int step = 0; step < maxSteps && !level.isEmpty() && !previous.containsKey(output); step++) {
            List<String> next = new ArrayList<String>();
            for (String from : level) {
                for (String key : modules.keySet()) {
                    String to = key.substring(key.indexOf(ARROW) + ARROW.length());
                    // A format already in previous is skipped, so the first route found to it, in
                    // level and module order, is kept, and cycles end.
                    if (key.startsWith(from + ARROW) && !previous.containsKey(to)) {
                        previous.put(to, from);
                        next.add(to);
                    }
                }
            }
            level = next;
        }
        // Equal input and output give null rather than an empty chain. Example with modules A->B
        // and B->C, input A and output C: with maxSteps 2 the passes reach B and then C, and the
        // result is [A, B, C]; with maxSteps 1 only B is reached and null is returned.
        if (input.equals(output) || !previous.containsKey(output)) {
            return null;
        }
        LinkedList<String> chain = new LinkedList<String>();
        // Follows previous from the output back to the input, prepending each format, so the list
        // runs from input to output.
        for (String format = output; format != null; format = previous.get(format)) {
            chain.addFirst(format);
        }
        return chain;
    }

    /**
     * Answers DONE with the persisted output and its stored aux params, or a YaddaError if
     * retrieval fails. Otherwise it answers the IN_PROGRESS or FAILED status held in running, or
     * UNKNOWN_PROCESS.
     */
    public ConversionStatusResponse getStatus(ProcessIdRequest request) {
        String processId = request.getProcessId();
        String stored = results.get(processId);
        if (stored != null) {
            try {
                StoredData data = dataPersister.retrieve(stored);
                return new ConversionStatusResponse(
                        new ConversionStatus(ConversionStatus.Status.DONE, data.getAuxParams(), null),
                        data.getConversionDTO());
            } catch (ConverterGenericException e) {
                return new ConversionStatusResponse(new YaddaError(e.getCode(), e.getMessage(), e));
            }
        }
        ConversionStatus status = running.get(processId);
        if (status == null) {
            return new ConversionStatusResponse(new YaddaError(UNKNOWN_PROCESS, "No conversion " + processId));
        }
        return new ConversionStatusResponse(status, null);
    }

    public ListFormatsResponse listSupportedFormats(ListFormatsRequest request) {
        // A LinkedHashSet drops repeats and keeps module order: keys A->B and A->C give [A] for
        // INPUT and [B, C] for OUTPUT.
        Set<String> formats = new LinkedHashSet<String>();
        for (String key : modules.keySet()) {
            int arrow = key.indexOf(ARROW);
            formats.add(ListFormatsRequest.FormatType.INPUT == request.getFormatType()
                    ? key.substring(0, arrow) : key.substring(arrow + ARROW.length()));
        }
        return new ListFormatsResponse(formats.toArray(new String[formats.size()]));
    }

    private TTLObject ttl() {
        // Builds a new TTL from resultTtlMins for each result that is persisted.
        return TTLObject.createTTLWithMins(resultTtlMins);
    }

    public void setModules(Map<String, IConverterModule> modules) {
        // Copied into a LinkedHashMap, so later changes to the given map do not affect the
        // service, and the given map's iteration order is kept.
        this.modules = new LinkedHashMap<String, IConverterModule>(modules);
    }

    public void setDataPersister(IDataPersister dataPersister) {
        this.dataPersister = dataPersister;
    }

    public void setExecutor(TaskExecutor executor) {
        this.executor = executor;
    }

    public void setResultTtlMins(int resultTtlMins) {
        this.resultTtlMins = resultTtlMins;
    }
}
