package pl.edu.sybeto.yadda.process.iterator;

import pl.edu.sybeto.yadda.process.ctx.ProcessContext;

/**
 * Builds the source iterator of a process run.
 */
public interface ISourceIteratorBuilder<T> {

    /**
     * A null iterator makes the run fail and end as interrupted.
     */
    ISourceIterator<T> build(ProcessContext ctx) throws Exception;

    /**
     * May be null; the run then uses the item's text as its id.
     */
    IIdExtractor<T> getIdExtractor();
}
