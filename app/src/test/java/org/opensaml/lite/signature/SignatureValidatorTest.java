/*
 * Signs an assertion with a freshly generated RSA key before each test. It then checks that the
 * signature validates against the same credential and fails once a signed field is changed. Signer
 * and validator share the digester and the algorithm map, so both compute the digest and choose
 * the signature algorithm the same way.
 */
package org.opensaml.lite.signature;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Collections;
import java.util.Map;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.opensaml.lite.saml2.core.Assertion;
import org.opensaml.lite.saml2.core.impl.AssertionImpl;
import org.opensaml.lite.saml2.core.impl.ConditionsImpl;
import org.opensaml.lite.security.impl.CredentialImpl;
import org.opensaml.lite.security.keyinfo.impl.KeyInfoGeneratorManager;
import org.opensaml.lite.signature.digest.impl.BuiltInGenericObjectDigester;
import org.opensaml.lite.signature.impl.SignatureImpl;
import org.opensaml.lite.xml.validation.ValidationException;

import static org.junit.Assert.assertTrue;

public class SignatureValidatorTest {

    /**
     * Maps the key algorithm RSA to the Java signature algorithm SHA1withRSA, used for both
     * signing and validation.
     */
    private final Map<String, String> algorithms = Collections.singletonMap("RSA", "SHA1withRSA");

    private final BuiltInGenericObjectDigester digester = new BuiltInGenericObjectDigester();

    private CredentialImpl credential;

    private Assertion assertion;

    private Signature signature;

    @Before
    public void signAssertion() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        // A new key pair is generated for every test, so no key material is kept with the test.
        KeyPair testKey = gen.generateKeyPair();
        credential = new CredentialImpl("test-signer", testKey);

        assertion = new AssertionImpl();
        // The conditions and their validity window are set before signing, so the later change to
        // them falls within the signed content.
        assertion.setConditions(new ConditionsImpl());
        DateTime now = new DateTime();
        assertion.getConditions().setNotBefore(now);
        assertion.getConditions().setNotOnOrAfter(now.plusMinutes(5));

        Signer signer = new Signer();
        signer.setDigester(digester);
        signer.setKeyInfoGeneratorManager(new KeyInfoGeneratorManager());
        signer.setAlgorithmMapper(algorithms);
        signature = new SignatureImpl();
        // Links the signature to the assertion before it is created, which is how the tests later
        // reach it through assertion.getSignature.
        signature.register(assertion);
        signer.createSignature(credential, signature);
    }

    @Test
    public void signedAssertionVerifies() throws Exception {
        assertTrue(assertion.isSigned());
        new SignatureValidator(credential, digester, algorithms).validate(assertion.getSignature());
    }

    @Test(expected = ValidationException.class)
    public void changedAssertionDoesNotVerify() throws Exception {
        // Moves the expiry 30 days later after signing, so the digest no longer matches and
        // validate is expected to throw ValidationException.
        assertion.getConditions().setNotOnOrAfter(assertion.getConditions().getNotOnOrAfter().plusDays(30));
        new SignatureValidator(credential, digester, algorithms).validate(assertion.getSignature());
    }
}
