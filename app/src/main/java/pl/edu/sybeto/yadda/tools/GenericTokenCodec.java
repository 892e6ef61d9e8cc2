package pl.edu.sybeto.yadda.tools;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Turns an object into a text token and back, through the parts a subclass gives. Each part is
 * URL-encoded and the parts are joined with ',', so parts may hold any text (also empty) and the
 * token is safe in URLs.
 *
 * @param <T> type of the object in the token
 */
public abstract class GenericTokenCodec<T> {

    private static final String ENC = "UTF-8";

    /**
     * Builds the object from the decoded parts.
     */
    protected abstract T build(String[] parts);

    /**
     * Splits the object into parts.
     */
    protected abstract String[] getParts(T object);

    public String encode(T object) {
        StringBuilder sb = new StringBuilder();
        try {
            String[] parts = getParts(object);
            for (int i = 0; i < parts.length; i++) {
                if (i > 0) {
                    sb.append(',');
                }
                String part = parts[i];
                // A null part is written as empty and decodes as "", not null. ',' is encoded as
                // %2C, so {"a,b", ""} gives "a%2Cb,".
                sb.append(URLEncoder.encode(part == null ? "" : part, ENC));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this is not reached.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    /**
     * @throws IllegalArgumentException for a token that was not made by encode
     */
    public T decode(String token) {
        if (token == null) {
            throw new IllegalArgumentException("No token");
        }
        // Limit -1 keeps trailing empty parts: "a," gives two parts, not one.
        String[] parts = token.split(",", -1);
        try {
            for (int i = 0; i < parts.length; i++) {
                parts[i] = URLDecoder.decode(parts[i], ENC);
            }
            return build(parts);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("Invalid token: " + token, e);
        }
    }
}
