package pl.edu.sybeto.model.bwmeta.desklight;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The versions of one text in several languages, in the order they were added.
 */
public class LocalizedStringSet implements Serializable {

    /**
     * Final: the list can change through getValues or addLocalizedString but is never replaced.
     */
    private final List<LocalizedString> values = new ArrayList<LocalizedString>();

    public List<LocalizedString> getValues() {
        return values;
    }

    public void addLocalizedString(LocalizedString value) {
        values.add(value);
    }

    /**
     * @return the text in the language, else the first text, or null when there is none
     */
    public String getText(String lang) {
        for (LocalizedString s : values) {
            // A null lang matches a string whose language is null, unlike the lookups on Element.
            if (Identified.eq(lang, s.getLang())) {
                return s.getText();
            }
        }
        // Falls back to the first text in the order added.
        return values.isEmpty() ? null : values.get(0).getText();
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        // Order counts: the same strings added in another order are unequal.
        return o instanceof LocalizedStringSet && values.equals(((LocalizedStringSet) o).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
