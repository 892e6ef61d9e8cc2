// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.log;

import an.config.ConfigElement;

/** Hands out the engine logger; the log configuration element may name the logger ("name" attribute). */
public final class LogFactory {

    private static volatile Logger logger = new Logger("an.xacml");

    private LogFactory() {
    }

    public static void initialize(ConfigElement config) throws LogInitializationException {
        if (config == null) {
            throw new LogInitializationException("No log configuration element");
        }
        String name = config.getAttributeValueByName("name");
        logger = new Logger(name != null ? name : "an.xacml");
    }

    public static Logger getLogger() {
        return logger;
    }
}
