/*
 * Implements the password encoder with no transformation: encoding returns the raw password
 * unchanged, and validation compares stored and raw text directly, ignoring the salt.
 */
package pl.edu.sybeto.yadda.tools.encoding;

import org.springframework.dao.DataAccessException;

public class MockPasswordEncoder implements PasswordEncoder {

	@Override
	public boolean isPasswordValid(String encPass, String rawPass, Object salt)
			throws DataAccessException {
		// Two nulls match, while a null raw password against a non-null stored one fails in
		// equals.
		if (encPass == null && rawPass == null) {
			return true;
		} else if (encPass == null) {
			return false;
		} else {
			return encPass.equals(rawPass);
		}
	}

	@Override
	public String encodePassword(String rawPass, Object salt)
			throws DataAccessException {
		return rawPass;
	}

}
