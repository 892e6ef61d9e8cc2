/*
 * Writer node that prints each stored item to standard output, tagged with its configured
 * identity, and logs its initialize and finalize calls. finalize only sets a flag. When
 * throwExcWhenWritingAfterFinalization is on, any later store throws RuntimeException; otherwise
 * writes after finalization keep printing. finalize(ProcessContext) is an overload unrelated to
 * Object.finalize().
 */
package pl.edu.sybeto.yadda.process.tutorial.node;

import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.process.ctx.ProcessContext;
import pl.edu.sybeto.yadda.process.node.IInitializableFinalizableNode;
import pl.edu.sybeto.yadda.process.node.IWriterNode;

public class IdentifiedStdoutWriterNode implements IWriterNode<Object>, IInitializableFinalizableNode {

    Logger log = LoggerFactory.getLogger(this.getClass());

    protected String identity;
    /**
     * Off by default, so writes after finalization are allowed.
     */
    protected boolean throwExcWhenWritingAfterFinalization = false;

    /**
     * Atomic, so a flag set by finalize on one thread is visible to store on another.
     */
    AtomicBoolean wasFinalized = new AtomicBoolean(false);

    @Override
    public void store(Object data, ProcessContext ctx) throws Exception {
        if (wasFinalized.get() && throwExcWhenWritingAfterFinalization) {
            throw new RuntimeException("invalid state! node was already finalized, cannot write!");
        }
        // An unset identity prints as "[null]".
        System.out.println("[" + identity + "] received data: " + data);
    }


    public void setIdentity(String identity) {
        this.identity = identity;
    }

    @Override
    public void finalize(ProcessContext ctx) throws Exception {
        log.info("finalizing "+identity+"...");
        wasFinalized.set(true);
    }

    @Override
    public void initialize(ProcessContext ctx) throws Exception {
        log.info("initializing "+identity+"...");
    }

    public void setThrowExcWhenWritingAfterFinalization(boolean throwExcWhenWritingAfterFinalization) {
        this.throwExcWhenWritingAfterFinalization = throwExcWhenWritingAfterFinalization;
    }
}
