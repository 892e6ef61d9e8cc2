package pl.edu.sybeto.yadda.service2.aas;

import org.opensaml.lite.xacml.profile.saml.XACMLAuthzDecisionQueryType;

import pl.edu.sybeto.yadda.service2.GenericRequest;

/**
 * Request to the authentication and authorization service: an XACML decision query, with an
 * optional header holding a signed SAML object.
 */
public class AuthenticateRequest extends GenericRequest {

    private static final long serialVersionUID = 1L;

    /**
     * Fixed at construction. The header is optional and stays null unless set.
     */
    private final XACMLAuthzDecisionQueryType query;
    private AuthenticateRequestHeader header;

    public AuthenticateRequest(XACMLAuthzDecisionQueryType query) {
        this.query = query;
    }

    public XACMLAuthzDecisionQueryType getQuery() {
        return query;
    }

    public AuthenticateRequestHeader getHeader() {
        return header;
    }

    public void setHeader(AuthenticateRequestHeader header) {
        this.header = header;
    }
}
