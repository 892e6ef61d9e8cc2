package pl.edu.sybeto.yadda.repo.model;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * An object with attributes (key, value). They are kept serialized in one string; the attribute
 * rows of the {@link Descriptable}, which also holds the names and descriptions, are read when
 * there is no serialized form.
 */
public abstract class AttributableObject extends StampableObject {

    /** Encoding of keys and values in the serialized attributes. */
    private static final String ENC = "UTF-8";

    /**
     * Protected so subclasses can read the rows directly. Contributor.generateID reads its names
     * from them.
     */
    protected Descriptable descriptable;
    /** Attributes in their stored form; see {@link #setAttributeSet(Set)}. */
    private String serializedAttributes;
    private Set<Attribute> attributeSet;

    public Descriptable getDescriptable() {
        return descriptable;
    }

    public void setDescriptable(Descriptable descriptable) {
        this.descriptable = descriptable;
    }

    /**
     * @return the attribute rows of the descriptable, or null when there is no descriptable
     */
    public Set<AttributeDb> getAttributeDbSet() {
        return descriptable == null ? null : descriptable.getAttributeSet();
    }

    /**
     * @return the first attribute with the key, or null
     */
    public Attribute getAttribute(String key) {
        // The key must not be null, since key.equals would throw NullPointerException. Reading the
        // set can also throw AttributeRuntimeException.
        for (Attribute a : getAttributeSet()) {
            if (key.equals(a.getKey())) {
                return a;
            }
        }
        return null;
    }

    /**
     * @return the attributes, read on first use from the serialized form or else from the
     *         attribute rows of the descriptable
     * @throws AttributeRuntimeException when the serialized form cannot be read
     */
    public Set<Attribute> getAttributeSet() throws AttributeRuntimeException {
        // Built once, and rebuilt only after setSerializedAttributes clears it.
        if (attributeSet == null) {
            initAttributeSet();
        }
        return attributeSet;
    }

    /**
     * Builds the attribute set from the serialized attributes, or from the attribute rows of the
     * descriptable when there is no serialized form.
     */
    public void initAttributeSet() {
        Set<Attribute> set = new LinkedHashSet<Attribute>();
        if (serializedAttributes != null) {
            set.addAll(deserialize(serializedAttributes));
        } else if (getAttributeDbSet() != null) {
            for (AttributeDb row : getAttributeDbSet()) {
                set.add(new Attribute(row.getKey(), row.getValue()));
            }
        }
        // Assigned only after building succeeds, so if deserialize throws, the field stays null
        // and the next call tries again.
        attributeSet = set;
    }

    /**
     * Sets the attributes and their serialized form.
     * @throws AttributeRuntimeException when an attribute has no key
     */
    public void setAttributeSet(Set<Attribute> attrSet) throws AttributeRuntimeException {
        // Serializing first means a keyless attribute throws before either field changes. Passing
        // null clears both fields, so the next read falls back to the descriptable rows. The given
        // set itself is kept, not a copy.
        serializedAttributes = attrSet == null ? null : serialize(attrSet);
        attributeSet = attrSet;
    }

    /**
     * @return the attributes as "key=value" pairs joined with '&amp;', keys and values URL-encoded
     */
    public String getSerializedAttributes() {
        // Serialized again on each call from the live set, so changes made to the set returned by
        // getAttributeSet are picked up.
        if (attributeSet != null) {
            serializedAttributes = serialize(attributeSet);
        }
        return serializedAttributes;
    }

    /**
     * Sets the serialized attributes; the attribute set is read again from them on next use.
     */
    public void setSerializedAttributes(String attrs) {
        this.serializedAttributes = attrs;
        // Cleared so that a set built from the old string is not returned.
        this.attributeSet = null;
    }

    private static String serialize(Set<Attribute> attrs) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Attribute a : attrs) {
                if (a.getKey() == null) {
                    throw new AttributeRuntimeException("Attribute without a key: " + a);
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Form encoding turns space into '+', '&' into "%26" and '=' into "%3D", so
                // separators inside keys and values cannot break parsing. Key "a b" with value
                // "x=y" gives "a+b=x%3Dy".
                sb.append(URLEncoder.encode(a.getKey(), ENC)).append('=');
                // A null value is written as "key=" and reads back as an empty string, not null.
                if (a.getValue() != null) {
                    sb.append(URLEncoder.encode(a.getValue(), ENC));
                }
            }
        } catch (UnsupportedEncodingException e) {
            // Unreachable in practice: every Java platform must support UTF-8.
            throw new AttributeRuntimeException("Serializing attributes failed.", e);
        }
        return sb.toString();
    }

    private static Set<Attribute> deserialize(String attrs) {
        Set<Attribute> result = new LinkedHashSet<Attribute>();
        // An empty string means no attributes. It does not fall back to the descriptable rows.
        if (attrs.length() == 0) {
            return result;
        }
        try {
            // split drops trailing empty pieces, so "a=1&" reads as one attribute. "a=1&&b=2" has
            // an empty pair and throws.
            for (String pair : attrs.split("&")) {
                int i = pair.indexOf('=');
                // Rejects a pair with no '=' and one with an empty key such as "=x". Only the
                // first '=' splits the key from the value.
                if (i <= 0) {
                    throw new AttributeRuntimeException("Malformed serialized attribute '" + pair + "' in: " + attrs);
                }
                result.add(new Attribute(URLDecoder.decode(pair.substring(0, i), ENC),
                        URLDecoder.decode(pair.substring(i + 1), ENC)));
            }
        } catch (UnsupportedEncodingException e) {
            throw new AttributeRuntimeException("Reading attributes failed.", e);
        } catch (IllegalArgumentException e) {
            throw new AttributeRuntimeException("Malformed serialized attributes: " + attrs, e);
        }
        return result;
    }

}
