package pl.edu.sybeto.yadda.desklight.services.impl.services2;

import java.util.ArrayList;
import java.util.List;

import pl.edu.sybeto.yadda.bean.Configurable;
import pl.edu.sybeto.yadda.bean.Problem;

/**
 * Checks, while a repository adapter is prepared, that the remote services it needs were found
 * in the repository's service descriptor (a service the descriptor of this version lacks is
 * null).
 */
public class VersionCheckConfigurable implements Configurable {

    private final Object[] services;

    public VersionCheckConfigurable(Object... services) {
        this.services = services;
    }

    /** @return a problem for each missing service, or null when all are there */
    public Problem[] isPrepared() {
        List<Problem> problems = new ArrayList<Problem>();
        for (int i = 0; i < services.length; i++) {
            if (services[i] == null) {
                // Numbering is 1-based. With three services where the second is null, the message
                // reads "Service 2 of 3".
                problems.add(new Problem("Service " + (i + 1) + " of " + services.length
                        + " is not provided by the repository (incompatible repository version)"));
            }
        }
        // Null rather than an empty array means ready, which is the test prepare relies on.
        return problems.isEmpty() ? null : problems.toArray(new Problem[problems.size()]);
    }

    /** @throws IllegalStateException when a service is missing */
    public void prepare() throws Exception {
        Problem[] problems = isPrepared();
        if (problems != null) {
            // Only the first problem's description goes into the exception.
            throw new IllegalStateException(problems[0].getDescription());
        }
    }

    public void destroy() throws Exception {
    }
}
