package pl.edu.sybeto.yadda.client.utils.content;

import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

import pl.edu.sybeto.model.bwmeta.y.YContentDirectory;
import pl.edu.sybeto.model.bwmeta.y.YContentEntry;
import pl.edu.sybeto.model.bwmeta.y.YContentFile;
import pl.edu.sybeto.model.bwmeta.y.YElement;

/**
 * Gives each content file of an element a name that is unique within the element, for use in
 * download addresses. The name is the last segment of the file's first location (else its id);
 * repeated names get "-2", "-3", ... before the extension.
 */
public class ContentResolver {

    public ContentResolvingContext resolveContentNames(YElement element) {
        // Keyed by identity, so two file objects that compare equal still each get their own name.
        Map<YContentFile, String> names = new IdentityHashMap<YContentFile, String>();
        // One used-set serves the whole tree, so names are unique across all directories of the
        // element, not per directory.
        collect(element.getContents(), names, new HashSet<String>());
        return new ContentResolvingContext(names);
    }

    private void collect(List<YContentEntry> entries, Map<YContentFile, String> names, Set<String> used) {
        // The walk is depth-first in list order, so the file met first keeps the plain name.
        for (YContentEntry entry : entries) {
            if (entry instanceof YContentDirectory) {
                collect(((YContentDirectory) entry).getEntries(), names, used);
            } else if (entry instanceof YContentFile) {
                YContentFile file = (YContentFile) entry;
                String base = file.getLocations().isEmpty() ? file.getId() : file.getLocations().get(0);
                // The leading "/" lets a value without slashes yield itself: "a/b/c.pdf" gives
                // "c.pdf", "c.pdf" stays "c.pdf", and a null id with no location gives "".
                base = StringUtils.substringAfterLast("/" + StringUtils.defaultString(base), "/");
                String name = base;
                // Splits at the last dot, so a second "c.pdf" becomes "c-2.pdf" and "a.tar.gz"
                // becomes "a.tar-2.gz". If "c-2.pdf" is already taken, counting goes on to
                // "c-3.pdf".
                for (int i = 2; used.contains(name); i++) {
                    name = base.contains(".") ? StringUtils.substringBeforeLast(base, ".") + "-" + i + "."
                            + StringUtils.substringAfterLast(base, ".") : base + "-" + i;
                }
                used.add(name);
                names.put(file, name);
            }
        }
    }
}
