package pl.edu.sybeto.yadda.process.node;

import pl.edu.sybeto.yadda.process.ctx.ProcessContext;

/**
 * A process node turning each input into an output.
 */
public interface IProcessingNode<I, O> {

    /**
     * Gets the run's context, holding its process id and parameters.
     */
    O process(I input, ProcessContext ctx) throws Exception;
}
