package pl.edu.sybeto.yadda.desklight.ui.analytictools;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import pl.edu.sybeto.yadda.client.hierarchy.InfoEntry;

/**
 * Ranges of publishing paths (year, volume, number) of a journal, e.g. "2001-2003; 2005,1-2":
 * ranges are separated by ';', the levels of a range by ','; a level is a name or a numeric range
 * "from-to". No ranges means every path. Remembers which ranges matched no path.
 */
public class PublishingPathRanges {

    private final List<String> ranges = new ArrayList<String>();
    private final Set<String> found = new LinkedHashSet<String>();

    /**
     * A null or blank spec leaves no ranges, so every path matches. Blank parts are dropped, so
     * "2001-2003; ;2005,1" gives the two ranges "2001-2003" and "2005,1".
     */
    public PublishingPathRanges(String spec) {
        if (spec != null) {
            for (String range : spec.split(";")) {
                if (range.trim().length() > 0) {
                    ranges.add(range.trim());
                }
            }
        }
    }

    /**
     * @param path the year, volume and number entries of an article, from the top
     * @return whether the path lies in one of the ranges
     */
    public boolean isPathInRange(List<InfoEntry> path) {
        if (ranges.isEmpty()) {
            return true;
        }
        boolean res = false;
        // Every range is tested, not just until the first match, so that every range the path lies
        // in is recorded in found.
        for (String range : ranges) {
            if (matches(range.split(","), path)) {
                found.add(range);
                res = true;
            }
        }
        return res;
    }

    private boolean matches(String[] levels, List<InfoEntry> path) {
        // A range with more levels than the path never matches. One with fewer levels matches on
        // the prefix, so "2005" matches every volume and number of 2005.
        if (levels.length > path.size()) {
            return false;
        }
        for (int i = 0; i < levels.length; i++) {
            String level = levels[i].trim();
            String name = path.get(i) == null ? null : path.get(i).getName();
            if (name == null) {
                return false;
            }
            name = name.trim();
            // The dash is searched from index 1, so a leading minus belongs to the lower bound:
            // "-3-5" reads as -3 to 5, and "-3" is compared as a plain name.
            int dash = level.indexOf('-', 1);
            if (dash > 0) {
                try {
                    // Both bounds are inclusive, so "1-3" accepts 1, 2 and 3. A non-numeric name
                    // or bound fails the level instead of throwing.
                    long value = Long.parseLong(name);
                    if (value < Long.parseLong(level.substring(0, dash).trim())
                            || value > Long.parseLong(level.substring(dash + 1).trim())) {
                        return false;
                    }
                } catch (NumberFormatException e) {
                    return false;
                }
            } else if (!level.equals(name)) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return the ranges no path checked so far lay in
     */
    public Collection<String> getRangesWithNoArticlesFoundAsStrings() {
        // Ranges keep the order of the spec. removeAll drops every copy of a found range,
        // including duplicates.
        List<String> res = new ArrayList<String>(ranges);
        res.removeAll(found);
        return res;
    }
}
