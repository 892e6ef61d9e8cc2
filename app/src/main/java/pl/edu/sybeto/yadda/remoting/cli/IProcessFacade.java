package pl.edu.sybeto.yadda.remoting.cli;

import java.io.InputStream;
import java.util.List;

import pl.edu.sybeto.yadda.process.ProcessContext;
import pl.edu.sybeto.yadda.process.ProcessingStats;

/**
 * A process that ProcessRunner runs locally: it reads its input from the stream, takes the
 * command-line parameters after the process name and reports through the context's listener.
 */
public interface IProcessFacade {

    /**
     * Returns the statistics for this run, built from whatever the input stream supplied.
     */
    ProcessingStats run(ProcessContext context, List<String> params, InputStream input);
}
