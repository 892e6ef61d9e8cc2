/*
 * Adapts a PasswordEncoder to IPasswordHasher by forwarding both operations to the encoder
 * injected through the setter, which must run before hash or validate are called.
 */
package pl.edu.sybeto.yadda.service2.user.hashing;

import pl.edu.sybeto.yadda.tools.encoding2.InvalidPasswordEncodingException;
import pl.edu.sybeto.yadda.tools.encoding2.PasswordEncoder;

/**
 * IPasswordHasher implementation wrapping PasswordEncoder.
 */
public class PasswordEncoderFacade implements IPasswordHasher {

    /**
     * Underlying PasswordEncoder. 
     */
    protected PasswordEncoder passwordEncoder;
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String hash(String source) {
        // The returned hash is exactly what encodePassword produces, with no further processing
        // here.
        return passwordEncoder.encodePassword(source);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean validate(String hashedPassword, String passCandidate) {
        // An InvalidPasswordEncodingException reaches callers wrapped in an unchecked
        // RuntimeException, so that failure surfaces as an error rather than as a false result.
        try {
            return passwordEncoder.validatePassword(hashedPassword, passCandidate);
        } catch (InvalidPasswordEncodingException e) {
            // wrap this exception in RuntimeException
            throw new RuntimeException(e);
        }
    }

    /**
     * @param passwordEncoder the password encoder to set
     */
    public void setPasswordEncoder(PasswordEncoder passwordEncoder) {
        // No null check is made.
        this.passwordEncoder = passwordEncoder;
    }

}
