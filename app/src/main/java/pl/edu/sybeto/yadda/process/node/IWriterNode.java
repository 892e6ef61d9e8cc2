package pl.edu.sybeto.yadda.process.node;

import pl.edu.sybeto.yadda.process.ctx.ProcessContext;

/**
 * A process node storing each item that reaches it.
 */
public interface IWriterNode<T> {

    /**
     * Gets the run's context, holding its process id and parameters.
     */
    void store(T data, ProcessContext ctx) throws Exception;
}
