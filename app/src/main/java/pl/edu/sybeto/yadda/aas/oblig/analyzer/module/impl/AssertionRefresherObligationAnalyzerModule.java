/*
 * Refreshes one source assertion taken from the request's source objects. maintain checks that
 * exactly one plain Assertion was supplied, and, if it is signed, verifies the signature against
 * this instance's own signing key before calling handleRefreshing. handleRefreshing returns the
 * assertion unchanged while its date-time status is valid; otherwise it obtains a new one from the
 * refresher, re-signs it through the signer module when the source was signed, and passes it to
 * revalidateAssertion. All collaborators are injected through setters, and each must be set before
 * maintain runs or the matching call fails.
 */
package pl.edu.sybeto.yadda.aas.oblig.analyzer.module.impl;

import org.apache.log4j.Logger;
import org.opensaml.lite.common.SAMLObject;
import org.opensaml.lite.saml2.core.Assertion;
import org.opensaml.lite.saml2.core.EncryptedAssertion;
import org.opensaml.lite.security.Credential;
import org.opensaml.lite.security.CriteriaSet;
import org.opensaml.lite.security.criteria.PublicKeyCriteria;

import pl.edu.sybeto.yadda.aas.keystore.IInternalKeyStore;
import pl.edu.sybeto.yadda.aas.oblig.analyzer.AnalyzerResultObject;
import pl.edu.sybeto.yadda.aas.oblig.analyzer.InternalObligationAnalyzerException;
import pl.edu.sybeto.yadda.aas.oblig.analyzer.module.IInternalObligationAnalyzerModule;
import pl.edu.sybeto.yadda.aas.oblig.analyzer.module.ObligationAnalyzerModuleRequest;
import pl.edu.sybeto.yadda.aas.refresher.IRefresher;
import pl.edu.sybeto.yadda.aas.refresher.RefresherException;
import pl.edu.sybeto.yadda.aas.saml.validator.AssertionValidatorHelper;
import pl.edu.sybeto.yadda.aas.security.ISecurityFacade;
import pl.edu.sybeto.yadda.aas.security.SecurityFacadeException;
import pl.edu.sybeto.yadda.aas.timesync.IDateTimeProvider;

/**
 * IInternalObligationAnalyzerModule implementation used for refreshing assertions.
 * 
 * This module uses objects from ObligationAnalyzerModuleRequest in following way:
 * <ul>
 *  <li>sourceSAMLObjects - must contain exactly one assertion, the one to be refreshed</li>
 * </ul>
 */
public class AssertionRefresherObligationAnalyzerModule implements IInternalObligationAnalyzerModule {
  
  /**
   * Logger.
   */
  protected final Logger log = Logger.getLogger(getClass());
  
  /**
   * Security facade used for validation of source assertion signature.
   */
  private ISecurityFacade securityFacade;
  
  /**
   * Internal key store used for obtaining public key of local AAS for source assertion signature validation.
   */
  private IInternalKeyStore<Credential> internalKeyStore;
  
  /**
   * Internal analyzer module for signing assertions.
   * If source assertion has signature, refreshed one will also be signed using signer module.
   */
  private IInternalObligationAnalyzerModule signerModule;
  
  /**
   * IRefresher implementation for obtaining new, fresh assertion.
   */
  private IRefresher<Assertion> refresher;
  
  /**
   * {@link IDateTimeProvider} implementation, used for assertion's {@link Conditions} validation.
   */
  private IDateTimeProvider dateTimeProvider;
  
  /**
   * Reports false for the interface's postprocessing flag; the module does no other work based on
   * it.
   */
  @Override
  public boolean performAtPostprocessing() {
    return false;
  }

  @Override
  public AnalyzerResultObject maintain(ObligationAnalyzerModuleRequest request) throws InternalObligationAnalyzerException {
    SAMLObject samlObject = null;
    Assertion srcAssertion = null;
    
    // A null or empty source list is rejected, so the get(0) below always has an element to read.
    if(request.getSourceSAMLObjects() == null || request.getSourceSAMLObjects().size() == 0)
      throw new  InternalObligationAnalyzerException("No assertion provided for refreshing!");
    
    // A second source object is an error rather than being ignored, e.g. a list of 2 fails with
    // "expected 1 assertion, got: 2".
    if(request.getSourceSAMLObjects().size() > 1)
      throw new  InternalObligationAnalyzerException("expected 1 assertion, got: " + request.getSourceSAMLObjects().size());
    
    samlObject = request.getSourceSAMLObjects().get(0);
    
    // Encrypted assertions are rejected here, before the Assertion branch, so they fail with this
    // message.
    if(samlObject instanceof EncryptedAssertion)
      throw new  InternalObligationAnalyzerException("refreshing of EncryptedAssertion objects is not supported yet!");
    
    if(samlObject instanceof Assertion) {
      srcAssertion = (Assertion)samlObject;
      
      // Only signed assertions are checked; an unsigned assertion goes straight to refreshing.
      if(srcAssertion.isSigned()) {
        try {
          // The criteria limit verification to the public key of the internal signing credential,
          // so a signature made with any other key fails the check below.
          CriteriaSet assertVerifyCriteria = new CriteriaSet(new PublicKeyCriteria(internalKeyStore.getInternalSigningCredential().getPublicKey()));
          if(!securityFacade.verifySignature(srcAssertion.getSignature(), assertVerifyCriteria))
            throw new InternalObligationAnalyzerException("Assertion " + srcAssertion.getID() + " wasn't signed by this AAS instance or it's content was modified!");
        } catch (SecurityFacadeException e) {
          throw new InternalObligationAnalyzerException("Exception occured when checking assertion's signature!", e);
        }
      }
      
      return new AnalyzerResultObject(handleRefreshing(srcAssertion));
    }
    
    // no other supported
    throw new  InternalObligationAnalyzerException("unsupported saml object instance: " + samlObject.getClass().getName());
  }

  /**
   * Requires Conditions with a NotOnOrAfter value; without one the expiry cannot be judged and the
   * call fails before any time check.
   */
  protected Assertion handleRefreshing(Assertion toBeRefreshed) throws InternalObligationAnalyzerException {
    
    if(toBeRefreshed == null)
      throw new InternalObligationAnalyzerException("Cannot refresh: assertion is null");
    
    if(toBeRefreshed.getConditions() == null || toBeRefreshed.getConditions().getNotOnOrAfter() == null) 
      throw new InternalObligationAnalyzerException("Cannot determine assertion's " + toBeRefreshed.getID() + " expiration time!");
    
    // The status is computed against the injected provider's current time, not the system clock.
    AssertionValidatorHelper.AssertionDateTimeStatus status = AssertionValidatorHelper.checkDateTimeStatus(toBeRefreshed, dateTimeProvider.getCurrentDateTime());
    if(status == AssertionValidatorHelper.AssertionDateTimeStatus.valid) {
      // no need for refreshing
      log.info("No need for refreshing, assertion is not expired yet, returning...!");
      return toBeRefreshed;
    } else {
      try {
        // Records whether the source was signed before refresh is called, so the re-signing
        // decision follows the source assertion rather than whatever the refresher returns.
        boolean wasSigned = toBeRefreshed.isSigned();
        Assertion refreshedAssertion = refresher.refresh(toBeRefreshed);
        
        if(refreshedAssertion == null)
          throw new InternalObligationAnalyzerException("Got null assertion from refresher module! Source assertion id: " + toBeRefreshed.getID());
          
        if(wasSigned) {
          // The signer receives a fresh request that carries only the refreshed assertion, with
          // every other argument null.
          AnalyzerResultObject signingResult = signerModule.maintain(
              new ObligationAnalyzerModuleRequest(null, refreshedAssertion, null, null));
          if(signingResult.getCurrentSAMLObject() != null) {
            // The cast assumes the signer module returns an Assertion; any other object type would
            // raise a ClassCastException here.
            return revalidateAssertion((Assertion)signingResult.getCurrentSAMLObject());
          }
          throw new InternalObligationAnalyzerException("Signer module returned null assertion!Source assertion id: " + toBeRefreshed.getID());
        } else {
          return revalidateAssertion(refreshedAssertion);
        }
        
      } catch (RefresherException e) {
        // Refresher failures are wrapped with the source assertion's ID so the failing input can
        // be traced.
        throw new InternalObligationAnalyzerException("Couldn't refresh assertion: " + toBeRefreshed.getID() 
            + ", exception occured in refresher module! ", e);
      }
    }
    
  }
  
  /**
   * Checks the new assertion with a fresh current time; any status other than valid throws, so the
   * caller never receives a refreshed assertion that is already out of its time window.
   */
  protected Assertion revalidateAssertion(Assertion source) throws InternalObligationAnalyzerException {
    AssertionValidatorHelper.AssertionDateTimeStatus status = AssertionValidatorHelper.checkDateTimeStatus(source, dateTimeProvider.getCurrentDateTime());
    if(status == AssertionValidatorHelper.AssertionDateTimeStatus.valid)
      return source;

    throw new InternalObligationAnalyzerException("Refreshed assertion is still invalid! Got status AssertionDateTimeStatus: " + status);
  }
  
  public void setSecurityFacade(ISecurityFacade securityFacade) {
    this.securityFacade = securityFacade;
  }

  public void setInternalKeyStore(IInternalKeyStore<Credential> internalKeyStore) {
    this.internalKeyStore = internalKeyStore;
  }

  /**
   * Accepts only SignerObligationAnalyzerModule instances and throws a RuntimeException otherwise,
   * so misconfigured wiring fails at injection time rather than during refreshing.
   */
  public void setSignerModule(IInternalObligationAnalyzerModule signerModule) {
    // check the signer module instance
    if(signerModule instanceof SignerObligationAnalyzerModule)
      this.signerModule = signerModule;
    else
      throw new RuntimeException("assertion signer module is not an instance of " +
            SignerObligationAnalyzerModule.class.getSimpleName() + "!");
  }

  public void setRefresher(IRefresher<Assertion> refresher) {
    this.refresher = refresher;
  }

  public IRefresher<Assertion> getRefresher() {
    return refresher;
  }

  public void setDateTimeProvider(IDateTimeProvider dateTimeProvider) {
    this.dateTimeProvider = dateTimeProvider;
  }
  
  

}
