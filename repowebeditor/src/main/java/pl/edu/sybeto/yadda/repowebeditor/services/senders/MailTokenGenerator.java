/*
 * Creates and reads password-reset tokens. Generation makes a random database token, joins it with
 * the email and login using "|||", and Base64-encodes the result as the web token. Decoding checks
 * for Base64, decodes, splits on the same separator and expects exactly three parts in that order.
 * The class holds no mutable state, so one instance can serve all callers.
 */
package pl.edu.sybeto.yadda.repowebeditor.services.senders;

import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;
import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;

import java.nio.charset.Charset;
import java.util.Date;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.security.crypto.codec.Base64;
import org.springframework.security.crypto.keygen.KeyGenerators;
import org.springframework.security.crypto.keygen.StringKeyGenerator;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.yadda.repowebeditor.exceptions.WrongTokenException;
import pl.edu.sybeto.yadda.repowebeditor.model.web.user.PasswordResetForm;

/**
 * This class is responsible for encoding data being sent to user in the email
 * confirmation link.
 * 
 */
@Component
public class MailTokenGenerator {

	public static final String TOKEN_SEPARATOR = "|||";
	private static final Joiner JOINER = Joiner.on(TOKEN_SEPARATOR);
	private static final Splitter SPLITTER = Splitter.on(TOKEN_SEPARATOR);

	public MailToken decodeWebToken(String webToken) throws WrongTokenException {

		if (isNotBase64(webToken)) {
			throw new WrongTokenException(webToken);
		}
		
		String decodedWebToken = decodeToken(webToken);

		// The split keeps empty pieces and never yields null; an email or login containing "|||"
		// gives more than three parts, so such a token is rejected below.
		String[] splited = Iterables.toArray(SPLITTER.split(decodedWebToken), String.class);

		if (splited != null && splited.length == 3) {
			String dbToken = splited[0];
			String email = splited[1];
			String login = splited[2];

			// The web token is kept exactly as received rather than re-encoded from the parts.
			return new MailToken(email, login, dbToken, webToken);

		} else {
			throw new WrongTokenException(webToken);
		}
	}

	private boolean isNotBase64(String fromUser) {

		return fromUser == null || !Base64.isBase64(fromUser.getBytes());
	}

	public MailToken generateToken(PasswordResetForm form) {
		// The form itself is the base for the identity hash; a null form fails on getEmail before
		// the null checks below run.
		return generateToken(form, form.getEmail(), form.getLogin());
	}

	private MailToken generateToken(Object base, String email, String login) {
		Preconditions.checkNotNull(email, "email can't be null");
		Preconditions.checkNotNull(login, "login can't be null");
		Preconditions.checkNotNull(base, "base can't be null");

		String dbToken = generateDbToken(base);
		String joinedWebToken = encodeJoinedWebToken(dbToken, email, login);

		return new MailToken(email, login, dbToken, joinedWebToken);
	}

	/**
	 * Creates a plain md5 hex string from the given object's identity hash,
	 * the current date and securely generated random bytes.
	 * 
	 * @param object
	 * @return md5 token
	 */
	private String generateDbToken(Object object) {
		// The 32 random bytes become 64 hex characters; the MD5 result is 32 hex characters, so
		// the database token can never contain the separator.
		String base = System.identityHashCode(object) + "." + new Date() + "."
				+ Hex.encodeHexString(KeyGenerators.secureRandom(32).generateKey());
		return hashString(base);
	}

	private String hashString(String base) {
		return DigestUtils.md5Hex(base);
	}

    public String generateRandomString() {
        StringKeyGenerator keyGenerator = KeyGenerators.string();
        // Unrelated to the reset token: returns a fresh hex string from Spring's string key
        // generator.
        return keyGenerator.generateKey();
    }

	private String encodeJoinedWebToken(String... parts) {
		String joinedWebToken = JOINER.join(parts);
		return encodeToken(joinedWebToken);
	}

	private String encodeToken(String joinedWebToken) {
		return new String(Base64.encode(joinedWebToken.getBytes()), Charset.forName("UTF-8"));
	}

	private String decodeToken(String encodedToken) {
		return new String(Base64.decode(encodedToken.getBytes()), Charset.forName("UTF-8"));
	}
}
