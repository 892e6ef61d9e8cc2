package pl.edu.sybeto.yadda.client.utils.content;

import java.util.Map;

import pl.edu.sybeto.model.bwmeta.y.YContentFile;

/**
 * The unique content file names of one element, as given by {@link ContentResolver}.
 */
public class ContentResolvingContext {

    private final Map<YContentFile, String> names;

    ContentResolvingContext(Map<YContentFile, String> names) {
        this.names = names;
    }

    /**
     * @return the file's unique name, or null for a file not of this element
     */
    public String getUniqueNameForContentFile(YContentFile file) {
        // Lookup is by identity, so only the very file objects seen by the resolver are found. An
        // equal copy gives null.
        return names.get(file);
    }
}
