package pl.edu.sybeto.yadda.service2.paging;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;

import org.apache.commons.codec.binary.Base64;

import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.service2.browse.Cookie;

/**
 * Paging state handed between a paging service and its client: the service's cookie (where the
 * listing stands), the page size, the number of the current page (from 0) and whether a next page
 * exists. A token travels as a string through {@link #toTokenString()} and {@link #parseString(String)}.
 */
public class Token<C extends Cookie> implements Serializable {

    private static final long serialVersionUID = 1L;

    private C cookie;
    private int pageSize;
    private int pageNumber;
    private boolean hasNextPage;

    /**
     * pageNumber starts at 0 and hasNextPage at false until the service sets them.
     */
    public Token(C cookie, int pageSize) {
        this.cookie = cookie;
        this.pageSize = pageSize;
    }

    public C getCookie() {
        return cookie;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    /** Encodes this token (cookie included) as a URL-safe string. */
    public String toTokenString() throws YaddaException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The cookie is written along with the token, so it must be Serializable. Otherwise
            // writeObject throws NotSerializableException, which is an IOException and so becomes
            // YaddaException.
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(this);
            out.close();
            // URL-safe Base64 without padding, so the string can go into a URL as it is.
            return Base64.encodeBase64URLSafeString(bytes.toByteArray());
        } catch (IOException e) {
            throw new YaddaException("Cannot encode paging token", e);
        }
    }

    /** Decodes a string made by {@link #toTokenString()}. */
    public static Token parseString(String tokenString) throws YaddaException {
        try {
            // decodeBase64 accepts both the standard and the URL-safe alphabet, with or without
            // padding.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decodeBase64(tokenString))) {
                // Token strings come from clients, so only the project's own classes and the
                // JDK's basic value and collection types are read back.
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    // The array prefix is stripped so an object array is judged by its element
                    // class, e.g. "[[Ljava.lang.String;" becomes "java.lang.String;".
                    String name = desc.getName().replaceFirst("^\\[+L?", "");
                    // Primitive arrays such as "[I" or "[[B" pass through the first test.
                    if (desc.getName().matches("^\\[+[ZBCSIJFD]$") || name.startsWith("pl.edu.sybeto.")
                            || name.startsWith("java.lang.") || name.startsWith("java.util.")) {
                        return super.resolveClass(desc);
                    }
                    throw new InvalidClassException(desc.getName(), "not allowed in a paging token");
                }
            };
            try {
                // If the stream holds another allowed class instead of a Token, the result is a
                // ClassCastException, which is reported like any other invalid token.
                return (Token) in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // The message quotes the whole token string as it was received.
            throw new YaddaException("Invalid paging token: " + tokenString, e);
        } catch (ClassNotFoundException e) {
            throw new YaddaException("Invalid paging token: " + tokenString, e);
        } catch (ClassCastException e) {
            throw new YaddaException("Invalid paging token: " + tokenString, e);
        }
    }
}
