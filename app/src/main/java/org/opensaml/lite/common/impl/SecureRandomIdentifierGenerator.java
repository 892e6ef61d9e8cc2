package org.opensaml.lite.common.impl;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/** Generates random identifiers (hex strings prefixed with '_') from a SHA1PRNG source. */
public class SecureRandomIdentifierGenerator {

    private final SecureRandom random;

    public SecureRandomIdentifierGenerator() {
        SecureRandom r;
        // Falls back to the platform's default SecureRandom when no provider offers SHA1PRNG.
        try {
            r = SecureRandom.getInstance("SHA1PRNG");
        } catch (NoSuchAlgorithmException e) {
            r = new SecureRandom();
        }
        random = r;
    }

    public String generateIdentifier() {
        // Sixteen random bytes give "_" plus 32 hex digits, 33 characters in all.
        return generateIdentifier(16);
    }

    public String generateIdentifier(int size) {
        byte[] buf = new byte[size];
        random.nextBytes(buf);
        StringBuilder sb = new StringBuilder("_");
        for (byte b : buf) {
            // Masking maps the signed byte to 0..255, so each byte gives two lowercase digits,
            // e.g. -1 gives "ff" and 10 gives "0a".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
