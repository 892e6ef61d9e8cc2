package pl.edu.sybeto.yadda.repo.xml.model;

/**
 * Attribute from a BWMETA document: a key with a value, possibly with nested attributes.
 */
public class XAttribute extends XObject {

    /**
     * Key and value are stored exactly as given, with no trimming or checks.
     */
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }


}
