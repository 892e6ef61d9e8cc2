/*
 * Checks how PublishingPathRanges parses a range string and decides whether a publishing path,
 * read from its entry names, falls in a range. It also checks which ranges remain without a
 * matching path, and that an empty string accepts every path.
 */
package pl.edu.sybeto.yadda.desklight.ui.analytictools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import pl.edu.sybeto.yadda.client.hierarchy.InfoEntry;

public class PublishingPathRangesTest {

    /**
     * Each name becomes one level of the path, the first taken as the year and the second as the
     * volume.
     */
    private static List<InfoEntry> path(String... names) {
        List<InfoEntry> res = new ArrayList<InfoEntry>();
        for (String n : names) {
            res.add(new InfoEntry(null, n, null));
        }
        return res;
    }

    @Test
    public void yearRangeAndVolumeSelectPathsAndReportUnmatchedRanges() {
        // Ranges are separated by semicolons: a year span, a year with volume 1, and a single
        // year.
        PublishingPathRanges ranges = new PublishingPathRanges("2001-2003; 2005,1; 1990");
        assertTrue(ranges.isPathInRange(path("2002", "7", "1")));
        assertTrue(ranges.isPathInRange(path("2005", "1", "3")));
        assertFalse(ranges.isPathInRange(path("2005", "2", "3")));
        assertFalse(ranges.isPathInRange(path("2004", "1")));
        // Only 1990 is reported, because the paths checked above fell inside the other two ranges.
        assertEquals(Arrays.asList("1990"), new ArrayList<String>(ranges.getRangesWithNoArticlesFoundAsStrings()));
    }

    @Test
    public void noRangesTakeEveryPath() {
        // An empty range string restricts nothing, so any year is accepted.
        assertTrue(new PublishingPathRanges("").isPathInRange(path("1999")));
    }
}
