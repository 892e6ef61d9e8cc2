package pl.edu.sybeto.yadda.tools;

import java.util.concurrent.Executor;

/**
 * Runs every task in a new thread of its own.
 */
public class ThreadPerTaskExecutor implements Executor {

    public void execute(Runnable command) {
        // There is no pooling or bound. Each task gets a fresh thread, which inherits daemon
        // status and priority from the calling thread.
        new Thread(command).start();
    }
}
