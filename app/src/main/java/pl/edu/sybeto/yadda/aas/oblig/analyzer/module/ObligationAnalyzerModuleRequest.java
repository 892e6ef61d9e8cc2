package pl.edu.sybeto.yadda.aas.oblig.analyzer.module;

import java.util.List;
import java.util.Map;

import org.opensaml.lite.common.SAMLObject;

/**
 * Input of an obligation analyzer module: the SAML objects of the incoming request, the SAML
 * object being built (may be replaced by modules), the obligation's properties and its id.
 */
public class ObligationAnalyzerModuleRequest {

    private final List<SAMLObject> sourceSAMLObjects;

    private SAMLObject currentSAMLObject;

    private final Map<String, Object> obligProperties;

    private final String obligationId;

    /**
     * Any argument may be null; the refresher module builds signer requests with only the current
     * object set.
     */
    public ObligationAnalyzerModuleRequest(List<SAMLObject> sourceSAMLObjects, SAMLObject currentSAMLObject,
            Map<String, Object> obligProperties, String obligationId) {
        // The list and map are stored as given, so later changes by the caller show through.
        this.sourceSAMLObjects = sourceSAMLObjects;
        this.currentSAMLObject = currentSAMLObject;
        this.obligProperties = obligProperties;
        this.obligationId = obligationId;
    }

    public List<SAMLObject> getSourceSAMLObjects() {
        return sourceSAMLObjects;
    }

    public SAMLObject getCurrentSAMLObject() {
        return currentSAMLObject;
    }

    /**
     * The only mutable field; the source objects, properties and id stay as given.
     */
    public void setCurrentSAMLObject(SAMLObject currentSAMLObject) {
        this.currentSAMLObject = currentSAMLObject;
    }

    public Map<String, Object> getObligProperties() {
        return obligProperties;
    }

    public String getObligationId() {
        return obligationId;
    }
}
