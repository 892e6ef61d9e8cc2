/*
 * A processing node that returns each input unchanged after logging it, with an optional fixed
 * sleep per item. Inputs whose text starts with "error" throw, and inputs whose text starts with
 * "block" never return. Identity and sleep time are set through setters; initialize and finalize
 * only log.
 */
package pl.edu.sybeto.yadda.process.integration.test.milestone1;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.process.ctx.ProcessContext;
import pl.edu.sybeto.yadda.process.node.IInitializableFinalizableNode;
import pl.edu.sybeto.yadda.process.node.IProcessingNode;

public class StdoutProcessor implements IProcessingNode<Object, Object>, IInitializableFinalizableNode {

    protected final Logger log = LoggerFactory.getLogger(getClass());
    protected String identity = "undefinedTransf";
    protected int sleepTimeInSeconds = 0;

    @Override
    public Object process(Object input, ProcessContext ctx) throws Exception {
        
        
        // Checked before the "block" test, so an input like "error-block" throws rather than
        // blocking; the exception message is the input text, and a null input fails here with
        // NullPointerException.
        if (input.toString().startsWith("error")) {
            throw new RuntimeException(input.toString());
        }
        
        // inputs starting with "block" simulate a processing step that never ends
        if (input.toString().startsWith("block")) {
            while (true) {
                log.info(""+input+" object processing blocked...");
                // The loop ends only when sleep throws InterruptedException because the running
                // thread was interrupted; that exception then propagates through the throws
                // clause.
                Thread.sleep(5000);
            }
        }
        log.info(identity + ", processing input: " + input + " [" + Thread.currentThread().getName() + "]");
        // Zero, the default, or a negative value skips the nap; otherwise the wait is the int
        // product in milliseconds, e.g. 3 gives 3000 ms.
        if (sleepTimeInSeconds > 0) {
            log.info(identity + ", taking a nap for " + sleepTimeInSeconds + " seconds...");
            Thread.sleep(sleepTimeInSeconds * 1000);
            log.info(identity + ", woken up!");
        }
        return input;
    }

    public void finalize(ProcessContext ctx) throws Exception {
        log.info("finalizing...");
    }

    public void initialize(ProcessContext ctx) throws Exception {
        log.info("initializing...");
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setSleepTimeInSeconds(int sleepTimeInSeconds) {
        this.sleepTimeInSeconds = sleepTimeInSeconds;
    }
}
