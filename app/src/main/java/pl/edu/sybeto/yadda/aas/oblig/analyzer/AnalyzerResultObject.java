package pl.edu.sybeto.yadda.aas.oblig.analyzer;

import org.opensaml.lite.common.SAMLObject;

/** What an obligation analyzer module produced: the SAML object to go on with. */
public class AnalyzerResultObject {

    private final SAMLObject currentSAMLObject;

    /**
     * Null is accepted; the refresher module treats a null from the signer as an error.
     */
    public AnalyzerResultObject(SAMLObject currentSAMLObject) {
        this.currentSAMLObject = currentSAMLObject;
    }

    public SAMLObject getCurrentSAMLObject() {
        return currentSAMLObject;
    }
}
