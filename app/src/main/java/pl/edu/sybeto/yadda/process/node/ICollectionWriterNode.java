package pl.edu.sybeto.yadda.process.node;

import java.util.Collection;

import pl.edu.sybeto.yadda.process.ctx.ProcessContext;

/**
 * A process node storing items in packages.
 */
public interface ICollectionWriterNode<T> {

    /**
     * When a package fails, ProcessRun.error(Collection, Exception) records it for each item id.
     */
    void store(Collection<T> data, ProcessContext ctx) throws Exception;
}
