package pl.edu.sybeto.model.bwmeta.y;

/**
 * A key with a rich-text value; attributes may nest (for example an "institution" attribute
 * holding "institution.email" and "institution.www").
 */
public class YAttribute extends AbstractA<YAttribute> {
    private static final long serialVersionUID = 1L;

    private String key;
    private YRichText richValue;

    public YAttribute() {
    }

    public YAttribute(String key, String value) {
        this(key, new YRichText(value));
    }

    public YAttribute(String key, YRichText value) {
        this.key = key;
        this.richValue = value;
    }

    public String getKey() {
        return key;
    }

    /** The value without markup (null when there is no value). */
    public String getValue() {
        // Plain text only. Two attributes with the same plain text but different markup are still
        // unequal, since equals compares the rich values.
        return richValue == null ? null : richValue.toText();
    }

    public YRichText getRichValue() {
        return richValue;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && YElement.eq(key, ((YAttribute) o).key) && YElement.eq(richValue, ((YAttribute) o).richValue);
    }

    /**
     * Only the key is hashed, so attributes sharing a key share a hash code.
     */
    @Override
    public int hashCode() {
        return 31 * super.hashCode() + (key == null ? 0 : key.hashCode());
    }
}
