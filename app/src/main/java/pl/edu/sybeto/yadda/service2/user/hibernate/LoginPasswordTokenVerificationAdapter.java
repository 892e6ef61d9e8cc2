/*
 * Checks a login-and-password token against stored users and returns the matching user's id, or
 * throws with a reason. verifyToken first resolves the user from the login, then scans that user's
 * credentials in order. Both collaborators arrive through setters and must be set before
 * verifyToken runs.
 */
package pl.edu.sybeto.yadda.service2.user.hibernate;

import pl.edu.sybeto.yadda.service2.user.exception.TokenVerificationException;
import pl.edu.sybeto.yadda.service2.user.hashing.IPasswordHasher;
import pl.edu.sybeto.yadda.service2.user.hibernate.dao.HibernateUserDao;
import pl.edu.sybeto.yadda.service2.user.hibernate.model.HibernateCredential;
import pl.edu.sybeto.yadda.service2.user.hibernate.model.HibernateLoginPasswordCredential;
import pl.edu.sybeto.yadda.service2.user.hibernate.model.HibernateUser;
import pl.edu.sybeto.yadda.service2.user.token.LoginPasswordToken;
import pl.edu.sybeto.yadda.service2.user.token.SecurityToken;
import pl.edu.sybeto.yadda.service2.user.token.TokenVerificationAdapter;

/**
 * Verifies login and password tokens for {@link HibernateUserCatalog} (its tokenVerificationAdapters).
 * The login is the user's id or one of its identifiers within the token's domain; the password must
 * validate, through the catalog's hasher, against one of the user's password credentials that has
 * not expired (an expire date of 0 never expires).
 */
public class LoginPasswordTokenVerificationAdapter implements TokenVerificationAdapter {

    private HibernateUserDao userDao;

    private IPasswordHasher passwordHasher;

    /**
     * The cast in verifyToken depends on this check. Passing any other token type there throws
     * ClassCastException.
     */
    public boolean isApplicable(SecurityToken token) {
        return token instanceof LoginPasswordToken;
    }

    public String verifyToken(SecurityToken token) throws TokenVerificationException {
        LoginPasswordToken loginPassword = (LoginPasswordToken) token;
        // A direct load by id comes first. The identifier lookup runs only when the token names a
        // domain, so with a null domain the login must be the user's id itself.
        HibernateUser user = userDao.load(loginPassword.getLogin(), loginPassword.getDomain());
        if (user == null && loginPassword.getDomain() != null) {
            user = userDao.findByIdentifier(loginPassword.getLogin(), loginPassword.getDomain());
        }
        if (user == null) {
            throw new TokenVerificationException(TokenVerificationException.REASONS.NOT_FOUND, "unable to find user " + loginPassword.getLogin());
        }
        // Records whether any unexpired password credential was seen. This is what separates the
        // two failure reasons below.
        boolean hasPassword = false;
        for (HibernateCredential credential : user.getCredentials()) {
            // Only password credentials count. An expire date of 0 never expires, and a date equal
            // to the current millisecond already counts as expired.
            if (credential instanceof HibernateLoginPasswordCredential
                    && (credential.getExpireDate() == 0 || credential.getExpireDate() > System.currentTimeMillis())) {
                hasPassword = true;
                // The first credential that validates wins. A failed match moves on to the next
                // credential instead of failing at once.
                if (passwordHasher.validate(((HibernateLoginPasswordCredential) credential).getPassword(), loginPassword.getPassword())) {
                    return user.getId();
                }
            }
        }
        // Reached when no live password credential exists at all, for example when a user has only
        // expired ones. This is reported as NOT_FOUND rather than TOKEN_INVALID.
        if (!hasPassword) {
            throw new TokenVerificationException(TokenVerificationException.REASONS.NOT_FOUND, "no valid password for user " + loginPassword.getLogin());
        }
        // At least one live password existed, but none of them matched the token's password.
        throw new TokenVerificationException(TokenVerificationException.REASONS.TOKEN_INVALID, "password validation for user "
                + loginPassword.getLogin() + " unsuccessful");
    }

    public void setUserDao(HibernateUserDao userDao) {
        this.userDao = userDao;
    }

    public void setPasswordHasher(IPasswordHasher passwordHasher) {
        this.passwordHasher = passwordHasher;
    }
}
