package pl.edu.sybeto.yadda.process.node;

import pl.edu.sybeto.yadda.process.ctx.ProcessContext;

/**
 * A node told when a run of its process starts and when it ends.
 */
public interface IInitializableFinalizableNode {

    /**
     * Called before any item is read, with the run's context.
     */
    void initialize(ProcessContext ctx) throws Exception;

    /**
     * Called after all items ended and the node was flushed.
     */
    void finalize(ProcessContext ctx) throws Exception;
}
