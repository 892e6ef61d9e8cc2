/*
 * Checks that StatisticsRequestCodecImpl can encode a statistics cookie into a query string and
 * decode it back with its values intact. One test round-trips an AncestorStatisticsCookie with a
 * time range, visit type, grouping, ordering and a set of auxiliary tags. The other round-trips a
 * plain StatisticsCookie with a null start time and no tags, and checks that the visit level and
 * the ancestor-grouping flag come back.
 */
package pl.edu.sybeto.yadda.ui.stats.pager.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

import pl.edu.sybeto.yadda.ui.stats.prov.AncestorStatisticsCookie;
import pl.edu.sybeto.yadda.ui.stats.prov.StatisticsCookie;
import pl.edu.sybeto.yadda.ui.stats.prov.StatisticsProvider.GroupBy;
import pl.edu.sybeto.yadda.ui.stats.prov.StatisticsProvider.OrderBy;

/**
 * The statistics query carried in the paging address survives encoding and decoding.
 */
public class StatisticsRequestCodecImplTest {

    /**
     * The codec holds no per-test setup, and JUnit creates a new test object for each test method.
     */
    private final StatisticsRequestCodecImpl codec = new StatisticsRequestCodecImpl();

    @Test
    public void ancestorQueryRoundTrip() {
        String query = codec.encodeQuery(new AncestorStatisticsCookie("bwmeta1.element.j1", 1000L, 2000L, "meta",
                new GroupBy[] { GroupBy.DAY }, new OrderBy[] { OrderBy.COUNT, OrderBy.DAY_ASC }, 20, 40),
                Collections.singleton("show_dates"));

        StatisticsRequestCodec.DecodedTuple tuple = codec.decodeQuery(query);

        // decodeQuery hands back the base cookie type, so the cast only succeeds if decoding
        // recreates the same subclass that was encoded.
        AncestorStatisticsCookie cookie = (AncestorStatisticsCookie) tuple.cookieBase;
        assertEquals("bwmeta1.element.j1", cookie.getAncExtId());
        assertEquals(Long.valueOf(1000L), cookie.getStartTime());
        assertEquals(Long.valueOf(2000L), cookie.getEndTime());
        assertEquals("meta", cookie.getVisitType());
        assertArrayEquals(new GroupBy[] { GroupBy.DAY }, cookie.getGroupBy());
        // assertArrayEquals compares entries by position, so the order COUNT then DAY_ASC must
        // come back unchanged.
        assertArrayEquals(new OrderBy[] { OrderBy.COUNT, OrderBy.DAY_ASC }, cookie.getOrderBy());
        assertEquals(Collections.singleton("show_dates"), tuple.auxTags);
    }

    @Test
    public void plainQueryKeepsLevelAndAncestorGrouping() {
        // Null aux tags and a null start time are both passed in, so encoding must cope with
        // absent values and decoding must return null rather than a default.
        String query = codec.encodeQuery(new StatisticsCookie(null, 5000L, "content",
                "bwmeta1.level.hierarchy_Journal_Article", true, null, null, 0, 0), null);

        StatisticsCookie cookie = (StatisticsCookie) codec.decodeQuery(query).cookieBase;

        assertEquals("bwmeta1.level.hierarchy_Journal_Article", cookie.getVisitLevel());
        assertTrue(cookie.getGroupByAncestor());
        assertEquals(null, cookie.getStartTime());
        assertEquals(Long.valueOf(5000L), cookie.getEndTime());
        assertEquals("content", cookie.getVisitType());
    }
}
