/*
 * Tests that SearchQueryXMLFactoryImpl reads back what it writes. A query with an escaped value, a
 * nested boolean with operators, an open-ended range, a subquery and two orders is written to XML
 * and parsed. Writing the parsed query again must give identical XML. Separate checks confirm the
 * values that are easiest to lose. The second test expects parseQuery to refuse, with
 * SearchException, a document that declares the query DTD but does not follow it.
 */
package pl.edu.sybeto.yadda.service.search.query.xml.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.query.Order;
import pl.edu.sybeto.yadda.service.search.query.SearchOperator;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.criteria.BooleanCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldPhraseCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldRangeCriterion;

public class SearchQueryXMLFactoryImplTest {

    private final SearchQueryXMLFactoryImpl factory = new SearchQueryXMLFactoryImpl();

    @Test
    public void parsesWhatItWrites() throws Exception {
        SearchQuery query = new SearchQuery();
        query.setIndexName("index.all-elements");
        // "&" and "<" must be escaped in the written XML and restored on parsing.
        query.addCriterion(new FieldCriterion("title", "a & <b>"));
        BooleanCriterion bool = new BooleanCriterion();
        bool.addCriterion(new FieldPhraseCriterion("keyword", "digital library"), SearchOperator.OR);
        // The upper bound is null, and after parsing getTo must still be null rather than an empty
        // string.
        bool.addCriterion(new FieldRangeCriterion("year", "2000", null), SearchOperator.NOT);
        query.addCriterion(bool);
        SearchQuery sub = new SearchQuery();
        sub.addCriterion(new FieldCriterion("level", "article"));
        query.addSubquery(sub);
        query.addOrder(new Order("year", false));
        // The relevance order comes second, and the parsed orders must keep that position.
        query.addOrder(Order.relevanceOrder());

        String xml = factory.write2XML(query);
        SearchQuery parsed = factory.parseQuery(xml);

        // Comparing the rewritten XML checks every part of the query, including parts the
        // assertions below do not name.
        assertEquals(xml, factory.write2XML(parsed));
        assertEquals("index.all-elements", parsed.getIndexName());
        assertEquals("a & <b>", ((FieldCriterion) parsed.getCriteria().get(0)).getValue());
        BooleanCriterion parsedBool = (BooleanCriterion) parsed.getCriteria().get(1);
        assertEquals(SearchOperator.NOT, parsedBool.getCriteria().get(1).getOperator());
        assertEquals(null, ((FieldRangeCriterion) parsedBool.getCriteria().get(1)).getTo());
        assertEquals("level", ((FieldCriterion) parsed.getSubqueries().get(0).getCriteria().get(0)).getField());
        assertTrue(parsed.getOrders().get(1).isRelevance());
        assertEquals(false, parsed.getOrders().get(0).isAscending());
    }

    @Test(expected = SearchException.class)
    public void rejectsQueryNotValidAgainstTheDtd() throws Exception {
        // The document is well-formed and declares bwnquery-2.0.dtd, and the test expects
        // parseQuery to refuse it as not valid against that DTD.
        factory.parseQuery("<?xml version=\"1.0\"?>\n<!DOCTYPE query PUBLIC \"-//ICM//DTD BWNQUERY 2.0//EN\" \"bwnquery-2.0.dtd\">\n"
                + "<query><crit-field value=\"x\"/></query>");
    }
}
