package pl.edu.sybeto.yadda.desklight.text;

import pl.edu.sybeto.yadda.desklight.util.ResourceBundleProvider;

/**
 * Names of repository ids (levels, hierarchies, ...) for the user interface, from the DeskLight
 * texts.
 */
public final class ResourceTextHelper {

    private ResourceTextHelper() {
    }

    /**
     * @param longName whether the long form ("&lt;id&gt;.long" in the texts) is wanted
     * @return the name of the id from the texts; without one, the id's last part (e.g. "Year" for
     *         "bwmeta1.level.hierarchy_Journal_Year")
     */
    public static String getLongName(String id, boolean longName) {
        String key = longName ? id + ".long" : id;
        String text = ResourceBundleProvider.getString(key);
        // A result equal to the key counts as no text found.
        if (!text.equals(key)) {
            return text;
        }
        // Falls back to the plain id when there is no long form. With longName false, this repeats
        // the same lookup.
        text = ResourceBundleProvider.getString(id);
        if (!text.equals(id)) {
            return text;
        }
        // Cuts at whichever of '_' or '.' comes last. An id with neither is returned whole.
        int i = Math.max(id.lastIndexOf('_'), id.lastIndexOf('.'));
        return i >= 0 ? id.substring(i + 1) : id;
    }
}
