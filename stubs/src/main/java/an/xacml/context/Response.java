// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml.context;

/** The PDP's answer: one result per evaluated request. */
public class Response {

    private final Result[] results;

    public Response(Result[] results) {
        this.results = results;
    }

    public Result[] getResults() {
        return results;
    }
}
