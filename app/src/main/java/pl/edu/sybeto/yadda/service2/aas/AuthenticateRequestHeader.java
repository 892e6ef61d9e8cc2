package pl.edu.sybeto.yadda.service2.aas;

import java.io.Serializable;

import org.opensaml.lite.common.SAMLObject;

/**
 * Header of an authentication request carrying the signed SAML object (assertion or authn
 * request) that proves who asks.
 */
public class AuthenticateRequestHeader implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Fixed at construction, with no setter.
     */
    private final SAMLObject samlObject;

    public AuthenticateRequestHeader(SAMLObject samlObject) {
        this.samlObject = samlObject;
    }

    public SAMLObject getSAMLObject() {
        return samlObject;
    }
}
