// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml.engine;

import an.xacml.ExtendedRequest;

/** What an evaluation sees: the request and the PDP evaluating it. */
public class EvaluationContext {

    private final ExtendedRequest request;

    private final PDP pdp;

    public EvaluationContext(ExtendedRequest request, PDP pdp) {
        this.request = request;
        this.pdp = pdp;
    }

    public ExtendedRequest getRequest() {
        return request;
    }

    public PDP getPDP() {
        return pdp;
    }
}
