package pl.edu.sybeto.yadda.client.model;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedHashMap;

import pl.edu.sybeto.model.bwmeta.y.YName;

/**
 * One element on the path from an element up to the top of one hierarchy, as stored in the
 * element's ancestors part (index 0 is the element itself, index 1 its parent, ...).
 */
public class Ancestor implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * These fields are package-private, and only additionalIdentifiers has a setter. The rest are
     * filled by XStream or by code in this package.
     */
    String levelExtid;
    String extid;
    /** default name, with its markup */
    String defaultName;
    /** default name as plain text */
    String defaultNameText;
    String contentType;
    String contentAddress;
    Date ancestorElementTimestamp;
    LinkedHashMap<String, String> additionalIdentifiers;

    public Ancestor() {
    }

    public Ancestor(String levelExtid, String extid, YName defaultName) {
        this.levelExtid = levelExtid;
        this.extid = extid;
        // With a null name both name fields stay null. Otherwise defaultName holds the rich text
        // as an XML fragment when there is rich text, else the plain text.
        if (defaultName != null) {
            this.defaultName = defaultName.getRichText() == null ? defaultName.getText()
                    : pl.edu.sybeto.model.bwmeta.utils.YRTHelper.toXmlFragment(defaultName.getRichText());
            this.defaultNameText = defaultName.getText();
        }
    }

    public String getLevelExtid() {
        return levelExtid;
    }

    public String getExtid() {
        return extid;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public String getDefaultNameText() {
        // Falls back to defaultName, which may contain markup when no plain text was stored.
        return defaultNameText != null ? defaultNameText : defaultName;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentAddress() {
        return contentAddress;
    }

    public Date getAncestorElementTimestamp() {
        return ancestorElementTimestamp;
    }

    public LinkedHashMap<String, String> getAdditionalIdentifiers() {
        return additionalIdentifiers;
    }

    public void setAdditionalIdentifiers(LinkedHashMap<String, String> additionalIdentifiers) {
        this.additionalIdentifiers = additionalIdentifiers;
    }

    @Override
    public String toString() {
        // Reads the field, not getDefaultNameText, so with no plain text it prints, e.g.,
        // "L1:E1:null".
        return levelExtid + ":" + extid + ":" + defaultNameText;
    }
}
