// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml.policy.function.evaluatable.oblig;

import an.xacml.IndeterminateException;
import an.xacml.policy.Obligations;

/** Checks the obligations an evaluation returned. */
public interface IXACMLObligationsAnalyzer {

    void analyze(Obligations obligations) throws IndeterminateException;
}
