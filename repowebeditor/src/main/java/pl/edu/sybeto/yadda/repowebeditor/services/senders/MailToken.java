/*
 * Holds the three values carried in a password-reset link (database token, email, login) together
 * with the encoded web token built from them. All four must be non-null at construction and there
 * are no setters. Equality, hash code and the string form cover all four fields.
 */
package pl.edu.sybeto.yadda.repowebeditor.services.senders;

import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

/**
 * Wraps all user data encoded in password reset token.
 * 
 */
public class MailToken {

    private String email;
	private String login;
	private String dbToken;
	/**
	 * Base64 form of the other three values joined by the generator's separator; this is the text
	 * placed in the confirmation link.
	 */
	private String joinedWebToken;

    public MailToken(String email, String login, String dbToken, String joinedWebToken) {
        Preconditions.checkNotNull(email, "email can't be null");
        Preconditions.checkNotNull(login, "login can't be null");
        Preconditions.checkNotNull(dbToken, "dbToken can't be nul");
        Preconditions.checkNotNull(joinedWebToken, "joinedWebToken can't be null");

        this.email = email;
		this.login = login;
		this.dbToken = dbToken;
		this.joinedWebToken = joinedWebToken;
	}

    public String getEmail() {
        return email;
    }

	public String getDbToken() {
		return dbToken;
	}

	public String getJoinedWebToken() {
		return joinedWebToken;
	}

	public String getLogin() {
		return login;
	}

	@Override
	public String toString() {
        return Objects.toStringHelper(MailToken.class).
                add("email", email).
                add("login", login).
                add("dbToken", dbToken).
                add("joinedWebToken", joinedWebToken).
                toString();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof MailToken) {
			MailToken other = (MailToken) obj;
            // Since the constructor rejects nulls, these comparisons never meet a null field; two
            // tokens are equal only if all four strings match.
            return Objects.equal(email, other.email) &&
                    Objects.equal(login, other.login) &&
                    Objects.equal(dbToken, other.dbToken) &&
                    Objects.equal(joinedWebToken, other.joinedWebToken);
		}
		return false;
	}

	@Override
	public int hashCode() {
        return Objects.hashCode(email, login, dbToken, joinedWebToken);
	}

}
