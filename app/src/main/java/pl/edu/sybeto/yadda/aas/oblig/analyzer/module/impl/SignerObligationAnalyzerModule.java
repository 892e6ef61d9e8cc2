/*
 * Obligation module that reports true from performAtPostprocessing and signs the request's current
 * SAML object with the key store's internal signing credential, returning that same object. Both
 * the signer and the key store must be set before maintain is called.
 */
package pl.edu.sybeto.yadda.aas.oblig.analyzer.module.impl;

import org.opensaml.lite.common.SignableSAMLObject;
import org.opensaml.lite.security.Credential;
import org.opensaml.lite.signature.ISigner;
import org.opensaml.lite.signature.Signature;
import org.opensaml.lite.signature.exc.SignatureException;
import org.opensaml.lite.signature.impl.SignatureImpl;

import pl.edu.sybeto.yadda.aas.keystore.IInternalKeyStore;
import pl.edu.sybeto.yadda.aas.oblig.analyzer.AnalyzerResultObject;
import pl.edu.sybeto.yadda.aas.oblig.analyzer.InternalObligationAnalyzerException;
import pl.edu.sybeto.yadda.aas.oblig.analyzer.module.IInternalObligationAnalyzerModule;
import pl.edu.sybeto.yadda.aas.oblig.analyzer.module.ObligationAnalyzerModuleRequest;

/** Signs the SAML object being built with this instance's internal signing credential. */
public class SignerObligationAnalyzerModule implements IInternalObligationAnalyzerModule {

    private ISigner signer;

    private IInternalKeyStore<Credential> keyStore;

    @Override
    public boolean performAtPostprocessing() {
        return true;
    }

    @Override
    public AnalyzerResultObject maintain(ObligationAnalyzerModuleRequest request)
            throws InternalObligationAnalyzerException {
        // Rejects a missing object as well as one that cannot carry a signature, since instanceof
        // is false for null.
        if (!(request.getCurrentSAMLObject() instanceof SignableSAMLObject)) {
            throw new InternalObligationAnalyzerException("No signable SAML object to sign!");
        }
        SignableSAMLObject toBeSigned = (SignableSAMLObject) request.getCurrentSAMLObject();
        Signature signature = new SignatureImpl();
        // Links the new signature to the object first; createSignature receives only the
        // credential and the signature, so this link is how it reaches the object.
        signature.register(toBeSigned);
        try {
            signer.createSignature(keyStore.getInternalSigningCredential(), signature);
        } catch (SignatureException e) {
            // Signing failures become the module's own checked exception, keeping the cause.
            throw new InternalObligationAnalyzerException("Exception occured when signing SAML object!", e);
        }
        return new AnalyzerResultObject(toBeSigned);
    }

    public void setSigner(ISigner signer) {
        this.signer = signer;
    }

    public void setKeyStore(IInternalKeyStore<Credential> keyStore) {
        this.keyStore = keyStore;
    }
}
