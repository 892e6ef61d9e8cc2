package pl.edu.sybeto.yadda.common.crypt;

import java.security.MessageDigest;

/**
 * MD5 digests.
 */
public final class Md5 {

    private Md5() {
    }

    /**
     * @return the MD5 of the UTF-8 bytes of the text, as 32 lower-case hex digits
     */
    public static String computeMD5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder(32);
        for (byte b : digest) {
            // Two hex digits per byte, high nibble first; masking drops the sign extension, so
            // byte -1 gives "ff".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
