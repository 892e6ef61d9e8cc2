package pl.edu.sybeto.yadda.tools.encoding;

import org.springframework.dao.DataAccessException;

/**
 * Encodes passwords for storage and checks raw passwords against stored ones.
 */
public interface PasswordEncoder {

    /**
     * @param salt optional salt; encoders may ignore it
     */
    String encodePassword(String rawPass, Object salt) throws DataAccessException;

    /**
     * @return whether rawPass, encoded with the salt, gives encPass
     */
    boolean isPasswordValid(String encPass, String rawPass, Object salt) throws DataAccessException;
}
