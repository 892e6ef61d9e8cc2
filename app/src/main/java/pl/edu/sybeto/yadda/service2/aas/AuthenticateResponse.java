package pl.edu.sybeto.yadda.service2.aas;

import java.util.List;

import org.opensaml.lite.common.SAMLObject;
import org.opensaml.lite.xacml.ctx.ResultType;

import pl.edu.sybeto.yadda.service2.GenericResponse;

/**
 * Answer of the authentication and authorization service: the XACML result (decision and
 * obligations), the SAML object issued on success (an assertion) and the errors met.
 */
public class AuthenticateResponse extends GenericResponse {

    private static final long serialVersionUID = 1L;

    /**
     * All fields are null until set. The errors list is separate from GenericResponse's error, so
     * a Deny built by UserCatalogAAService still reports isOK() as true; read the result's
     * decision instead.
     */
    private ResultType result;
    private SAMLObject samlObject;
    private List<AAError> errors;

    public ResultType getResult() {
        return result;
    }

    public void setResult(ResultType result) {
        this.result = result;
    }

    public SAMLObject getSAMLObject() {
        return samlObject;
    }

    public void setSAMLObject(SAMLObject samlObject) {
        this.samlObject = samlObject;
    }

    public List<AAError> getErrors() {
        return errors;
    }

    public void setErrors(List<AAError> errors) {
        this.errors = errors;
    }
}
