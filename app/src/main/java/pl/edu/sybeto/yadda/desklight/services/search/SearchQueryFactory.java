/*
 * Static builders that turn field/value pairs into a SearchQuery. Each top-level criterion uses
 * AND. A field given several values becomes a BooleanCriterion, itself ANDed, holding one OR
 * criterion per value, so a hit must match every field and at least one of each field's values. In
 * the list-based builder, fields listed in defaultRangeQueries become range criteria instead.
 */
package pl.edu.sybeto.yadda.desklight.services.search;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pl.edu.sybeto.yadda.service.search.query.SearchCriterion;
import pl.edu.sybeto.yadda.service.search.query.SearchOperator;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.criteria.BooleanCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldRangeCriterion;

public class SearchQueryFactory {

    private static Log log = LogFactory.getLog(SearchQueryFactory.class);
    /**
     * Fields that the list-based builder turns into a FieldRangeCriterion, taking a start and an
     * end value.
     */
    private static List<String> defaultRangeQueries = Arrays.asList("published");

    public static SearchQuery searchQuery(String field, String query) {
        // Wraps the single pair in arrays for the parallel-array builder.
        return SearchQueryFactory.searchQuery(new String[]{field}, new String[]{query});
    }

    public static SearchQuery searchQuery(String[] fields, String[] queries) {
        // The arrays are read in parallel by index, so their lengths must match.
        if (fields.length != queries.length) {
            throw new IllegalArgumentException("Fields and queries arrays has to have the same size.");
        }
        SearchQuery query = new SearchQuery();
        for (int i = 0; i < fields.length; i++) {
            FieldCriterion fc = new FieldCriterion(fields[i], queries[i]);
            fc.setOperator(SearchOperator.AND);
            query.addCriterion(fc);
        }
        return query;
    }

    /**
     * Each array holds a field name followed by its values. Example: {"title","a"} gives one AND
     * criterion, and {"title","a","b"} gives (title:a OR title:b). {"published", s, e} gives a
     * range from s to e; any other length for "published" throws.
     */
    public static SearchQuery searchQuery(List<String[]> queries) {
        SearchQuery query = new SearchQuery();
        for (String[] s : queries) {
            SearchCriterion sc = null;
            if (s.length < 2) {
                throw new IllegalArgumentException("Passed array too short.");
            } else {
                if (defaultRangeQueries.contains(s[0])) {
                    if(s.length != 3){
                        throw new IllegalArgumentException("Range query requires exactly 2 values.");
                    }else{
                        sc = new FieldRangeCriterion(s[0], s[1], s[2]);
                        log.debug(String.format("Created new search criterion: field='%s', s='%s', e='%s'",s[0],s[1],s[2]));
                    }
                } else {
                    if (s.length == 2) {
                        FieldCriterion fc = new FieldCriterion(s[0], s[1]);
                        fc.setOperator(SearchOperator.AND);
                        sc = fc;
                    } else {
                        BooleanCriterion bc = new BooleanCriterion();
                        bc.setOperator(SearchOperator.AND);
                        for (int j = 1; j < s.length; j++) {
                            FieldCriterion fc = new FieldCriterion(s[0], s[j]);
                            fc.setOperator(SearchOperator.OR);
                            bc.addCriterion(fc);
                        }
                        sc = bc;
                    }
                }
            }
            query.addCriterion(sc);
        }
        return query;
    }

    public static SearchQuery searchQuery(String[] fields, String[][] queries) {
        if (fields.length != queries.length) {
            throw new IllegalArgumentException("Fields and queries arrays has to have the same size.");
        }
        SearchQuery query = new SearchQuery();
        for (int i = 0; i < fields.length; i++) {
            SearchCriterion sc = null;
            // One value gives a plain AND criterion and more give an OR group. An empty inner
            // array leaves sc null, which is still passed to addCriterion.
            if (queries[i].length == 1) {
                FieldCriterion fc = new FieldCriterion(fields[i], queries[i][0]);
                fc.setOperator(SearchOperator.AND);
                sc = fc;
            } else {
                if (queries[i].length > 1) {
                    BooleanCriterion bc = new BooleanCriterion();
                    bc.setOperator(SearchOperator.AND);
                    // Unlike the list builder, values start at index 0, since the field comes from
                    // the separate fields array.
                    for (int j = 0; j < queries[i].length; j++) {
                        FieldCriterion fc = new FieldCriterion(fields[i], queries[i][j]);
                        fc.setOperator(SearchOperator.OR);
                        bc.addCriterion(fc);
                    }
                    sc = bc;
                }
            }
            query.addCriterion(sc);
        }
        return query;
    }
}
