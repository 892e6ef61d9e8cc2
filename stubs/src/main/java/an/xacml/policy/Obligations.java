// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml.policy;

import java.util.Arrays;

/** The obligations of a result. {@link #getAllObligations()} returns the held array itself. */
public class Obligations {

    private Obligation[] obligations;

    public Obligations(Obligation[] obligations) {
        this.obligations = obligations == null ? new Obligation[0] : obligations;
    }

    public Obligation[] getAllObligations() {
        return obligations;
    }

    public void appendObligations(Obligation[] more) {
        if (more == null || more.length == 0) {
            return;
        }
        Obligation[] merged = Arrays.copyOf(obligations, obligations.length + more.length);
        System.arraycopy(more, 0, merged, obligations.length, more.length);
        obligations = merged;
    }
}
