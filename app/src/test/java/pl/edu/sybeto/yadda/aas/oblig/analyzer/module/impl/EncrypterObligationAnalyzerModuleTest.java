/*
 * Checks that EncrypterObligationAnalyzerModule encrypts an assertion for the requester whose RSA
 * public key arrives as a KeyInfo in the request's list. The result must be an EncryptedAssertion
 * that decrypts, with the matching private key, to an assertion with the same ID. A request with
 * an empty list is expected to fail with InternalObligationAnalyzerException.
 */
package pl.edu.sybeto.yadda.aas.oblig.analyzer.module.impl;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.opensaml.lite.common.SAMLObject;
import org.opensaml.lite.encryption.Decrypter;
import org.opensaml.lite.saml2.core.Assertion;
import org.opensaml.lite.saml2.core.EncryptedAssertion;
import org.opensaml.lite.saml2.core.impl.AssertionImpl;
import org.opensaml.lite.security.impl.CredentialImpl;
import org.opensaml.lite.xml.signature.KeyInfo;
import org.opensaml.lite.xml.signature.KeyValue;
import org.opensaml.lite.xml.signature.RSAKeyValue;
import org.opensaml.lite.xml.signature.impl.KeyInfoImpl;

import pl.edu.sybeto.yadda.aas.oblig.analyzer.InternalObligationAnalyzerException;
import pl.edu.sybeto.yadda.aas.oblig.analyzer.module.ObligationAnalyzerModuleRequest;
import pl.edu.sybeto.yadda.aas.security.YaddaSecurityFacade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class EncrypterObligationAnalyzerModuleTest {

    @Test
    public void assertionEncryptedForRequesterKeyDecryptsWithItsPrivateKey() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        KeyPair requester = gen.generateKeyPair();
        RSAPublicKey pub = (RSAPublicKey) requester.getPublic();
        KeyInfo keyInfo = new KeyInfoImpl();
        // The modulus and the public exponent are the whole of an RSA public key, so they are all
        // the KeyInfo needs to carry.
        keyInfo.getKeyValues().add(new KeyValue(new RSAKeyValue(pub.getModulus(), pub.getPublicExponent())));
        Assertion assertion = new AssertionImpl();

        // maintain takes the list holding the KeyInfo, the assertion to process, an empty map and
        // null. getCurrentSAMLObject gives what the module leaves as the current object.
        SAMLObject result = new EncrypterObligationAnalyzerModule().maintain(new ObligationAnalyzerModuleRequest(
            Arrays.<SAMLObject>asList(keyInfo), assertion, new HashMap<String, Object>(), null)).getCurrentSAMLObject();

        // The type is checked first, so a missing encryption shows as this failure rather than as
        // a cast error.
        assertTrue(result instanceof EncryptedAssertion);
        YaddaSecurityFacade facade = new YaddaSecurityFacade();
        // The decrypter gets the requester's whole key pair, so decryption works only if the
        // module encrypted with that pair's public key.
        facade.setDecrypter(new Decrypter(new CredentialImpl("requester", requester), "RSA"));
        // Comparing IDs ties the decrypted assertion to the one that was sent in.
        assertEquals(assertion.getID(), ((Assertion) facade.decrypt((EncryptedAssertion) result)).getID());
    }

    @Test(expected = InternalObligationAnalyzerException.class)
    public void requestWithoutKeyInfoIsRefusedWhenEncryptionIsRequired() throws Exception {
        // With an empty list the module has no key to encrypt for, and it is expected to throw.
        new EncrypterObligationAnalyzerModule().maintain(new ObligationAnalyzerModuleRequest(
            Arrays.<SAMLObject>asList(), new AssertionImpl(), new HashMap<String, Object>(), null));
    }
}
