package pl.edu.sybeto.yadda.bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the Configurable operations over several objects; objects that are not Configurable (and
 * nulls) are skipped.
 */
public final class ConfigurableUtitlities {

    /**
     * Static helpers only.
     */
    private ConfigurableUtitlities() {
    }

    /**
     * @return the problems of all given Configurables together, or null when there are none
     */
    public static Problem[] arePrepared(Object... objects) {
        List<Problem> problems = new ArrayList<Problem>();
        for (Object o : objects) {
            if (o instanceof Configurable) {
                Problem[] p = ((Configurable) o).isPrepared();
                if (p != null) {
                    problems.addAll(Arrays.asList(p));
                }
            }
        }
        // Returns null rather than an empty array, matching Configurable.isPrepared.
        return problems.isEmpty() ? null : problems.toArray(new Problem[problems.size()]);
    }

    /**
     * Prepares, in order, each given Configurable.
     */
    public static void prepare(Object... objects) throws Exception {
        for (Object o : objects) {
            if (o instanceof Configurable) {
                ((Configurable) o).prepare();
            }
        }
    }

    /**
     * Destroys, in order, each given Configurable.
     */
    public static void destroy(Object... objects) throws Exception {
        // The given order is used, not the reverse of prepare.
        for (Object o : objects) {
            if (o instanceof Configurable) {
                ((Configurable) o).destroy();
            }
        }
    }
}
