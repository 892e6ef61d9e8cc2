/*
 * A writer node that logs each data package it receives: first its size, then every element with
 * the name of the thread doing the write, each line prefixed by a settable identity. Initialize
 * and finalize only log a line.
 */
package pl.edu.sybeto.yadda.process.integration.test.milestone1;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.process.ctx.ProcessContext;
import pl.edu.sybeto.yadda.process.node.ICollectionWriterNode;
import pl.edu.sybeto.yadda.process.node.IInitializableFinalizableNode;

public class StdoutCollectionWriter implements ICollectionWriterNode<Object>, IInitializableFinalizableNode {

    protected final Logger log = LoggerFactory.getLogger(getClass());
    protected String identity = "undefinedWriter";

    @Override
    public void store(Collection<Object> data, ProcessContext ctx) throws Exception {
        // A null package logs a fixed message without the identity and writes nothing; an empty
        // one logs size 0 and no elements.
        if (data != null) {
            log.info(identity + ", data package size: " + data.size());
            for (Object current : data) {
                log.info(identity + ", data: " + current + " [" + Thread.currentThread().getName() + "]");
            }
        } else {
            log.info("got null data to write!");
        }

    }

    /**
     * Takes a ProcessContext, so it overloads rather than overrides Object.finalize() and is not
     * called by the garbage collector.
     */
    public void finalize(ProcessContext ctx) throws Exception {
        log.info("finalizing...");
    }

    public void initialize(ProcessContext ctx) throws Exception {
        log.info("initializing...");
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }
}
