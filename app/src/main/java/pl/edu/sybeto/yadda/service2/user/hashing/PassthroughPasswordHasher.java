/*
 * Stores passwords unchanged and validates them by plain string equality. Two nulls count as a
 * match.
 */
package pl.edu.sybeto.yadda.service2.user.hashing;

public class PassthroughPasswordHasher implements IPasswordHasher {

    public String hash(String source) {
        return source;
    }

    public boolean validate(String hashed, String candidate) {
        if (candidate != null)
            return candidate.equals(hashed);
        else
            return hashed == null;
    }

}
