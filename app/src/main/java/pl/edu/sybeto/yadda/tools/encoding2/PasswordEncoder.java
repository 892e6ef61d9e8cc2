package pl.edu.sybeto.yadda.tools.encoding2;

/**
 * Encodes passwords for storage and checks plain passwords against stored codes. A stored code
 * names its encoding, so an encoder can tell whether it can read it.
 */
public interface PasswordEncoder {

    /**
     * @return the stored code of the plain password
     */
    String encodePassword(String plainPassword);

    /**
     * @return whether the plain password matches the stored code
     * @throws InvalidPasswordEncodingException when the code is not in an encoding this encoder
     *         reads
     */
    boolean validatePassword(String encodedPassword, String plainPassword) throws InvalidPasswordEncodingException;

    /**
     * @return whether this encoder can read the stored code
     */
    boolean understandsEncoding(String encodedPassword);
}
