package pl.edu.sybeto.yadda.service2.user.hashing;

/**
 * Turns passwords into the form a user catalog stores, and checks candidates against it.
 */
public interface IPasswordHasher {

    /** The stored form of the given password. */
    String hash(String source);

    /** Whether the candidate password matches the stored (hashed) one. */
    boolean validate(String hashed, String candidate);
}
