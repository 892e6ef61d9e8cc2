// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.log;

/** Engine logger, writing through log4j. */
public class Logger {

    private final org.apache.log4j.Logger delegate;

    Logger(String name) {
        delegate = org.apache.log4j.Logger.getLogger(name);
    }

    public void debug(Object message) {
        delegate.debug(message);
    }

    public void info(Object message) {
        delegate.info(message);
    }

    public void warn(Object message, Throwable t) {
        delegate.warn(message, t);
    }

    public void error(Object message, Throwable t) {
        delegate.error(message, t);
    }
}
