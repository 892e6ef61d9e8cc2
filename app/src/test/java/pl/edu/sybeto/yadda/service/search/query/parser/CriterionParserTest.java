/*
 * Tests that CriterionParser turns a query string into a BooleanCriterion of field and phrase
 * criteria. The constructor argument is the field for terms that name none, and unbalanced input
 * is rejected with ParseException.
 */
package pl.edu.sybeto.yadda.service.search.query.parser;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import pl.edu.sybeto.yadda.service.search.query.SearchOperator;
import pl.edu.sybeto.yadda.service.search.query.criteria.BooleanCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldPhraseCriterion;

public class CriterionParserTest {

    @Test
    public void parsesOperatorsFieldsAndPhrasesIntoCriteria() throws Exception {
        // Three clauses give three criteria: "kowalski" takes the default field author,
        // -title:"old notes" becomes a phrase criterion with operator NOT, and year:19* stays a
        // plain FieldCriterion whose value keeps the asterisk.
        BooleanCriterion crit = (BooleanCriterion) new CriterionParser("author").parse("kowalski -title:\"old notes\" year:19*");
        assertEquals(3, crit.getCriteria().size());
        FieldCriterion first = (FieldCriterion) crit.getCriteria().get(0);
        assertEquals("author", first.getField());
        assertEquals("kowalski", first.getValue());
        FieldPhraseCriterion phrase = (FieldPhraseCriterion) crit.getCriteria().get(1);
        assertEquals(SearchOperator.NOT, phrase.getOperator());
        assertEquals("title", phrase.getField());
        assertEquals("old notes", phrase.getValue());
        FieldCriterion prefix = (FieldCriterion) crit.getCriteria().get(2);
        assertEquals("year", prefix.getField());
        assertEquals("19*", prefix.getValue());
    }

    @Test(expected = ParseException.class)
    public void rejectsUnbalancedQuery() throws Exception {
        // The parenthesis is never closed and AND has no right operand.
        new CriterionParser("author").parse("(kowalski AND");
    }
}
