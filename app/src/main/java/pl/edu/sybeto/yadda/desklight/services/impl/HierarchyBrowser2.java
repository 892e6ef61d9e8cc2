/*
 * Answers Browser2 queries from the hierarchy service. It fetches the elements of one level, or of
 * all levels, and turns each into a row of extId, text and parentExtId. It then filters the rows
 * with the query's condition tree and projects the selected fields. processQuery does the fetch
 * and projection, while matches evaluates simple clauses and nested AND/OR clauses against one
 * row. All rows are built in memory and returned through a counting iterator whose count is the
 * number of matching rows.
 */
package pl.edu.sybeto.yadda.desklight.services.impl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.HierarchyService;
import pl.edu.sybeto.yadda.desklight.services.Browser2;
import pl.edu.sybeto.yadda.desklight.services.RepositoryException;
import pl.edu.sybeto.yadda.desklight.services.browse.Browser2Query;
import pl.edu.sybeto.yadda.process.sync.CountingIteratorWrapper;
import pl.edu.sybeto.yadda.repo.id.YaddaIdConstants;
import pl.edu.sybeto.yadda.service2.browse.query.ComplexClause;
import pl.edu.sybeto.yadda.service2.browse.query.Condition;
import pl.edu.sybeto.yadda.service2.browse.query.SimpleClause;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;

/**
 * The browse views of journals and elements (id, name, parent) with their conditions, over the
 * hierarchy of the repository: "journals" the elements of the journal level, any other view every
 * element.
 */
public class HierarchyBrowser2 implements Browser2 {

    /**
     * Source of ElementInfo records, queried once per processQuery.
     */
    private final HierarchyService hierarchyService;

    public HierarchyBrowser2(HierarchyService hierarchyService) {
        this.hierarchyService = hierarchyService;
    }

    public CountingIterator<Serializable[]> processQuery(Browser2Query query) throws RepositoryException {
        List<Serializable[]> rows = new ArrayList<Serializable[]>();
        try {
            // Relation "journals" restricts the fetch to the journal level, and any other relation
            // passes null for the level; ANCESTORS is requested so the parent can be read from the
            // ancestor path below.
            List<ElementInfo> infos = hierarchyService.browseByLevel(null,
                    "journals".equals(query.getRelation()) ? YaddaIdConstants.ID_LEVEL_JOURNAL_JOURNAL : null,
                    new ElementInfoFieldData[] { ElementInfoFieldData.ANCESTORS }, -1).getPage();
            for (ElementInfo info : infos) {
                Map<String, String> row = new HashMap<String, String>();
                row.put("extId", info.getExtId());
                row.put("text", info.getName());
                // The first entry of the ancestor path is taken as the parent; an element with an
                // empty path gets a null parentExtId.
                row.put("parentExtId", info.getAncestorPath().isEmpty() ? null : info.getAncestorPath().get(0).getExtId());
                // A null condition keeps every row.
                if (query.getSelection().getCondition() == null || matches(query.getSelection().getCondition(), row)) {
                    String[] fields = query.getSelection().getFields();
                    Serializable[] values = new Serializable[fields.length];
                    for (int i = 0; i < fields.length; i++) {
                        // A selected field other than extId, text or parentExtId yields null in
                        // its column, since the row map holds only those three keys.
                        values[i] = row.get(fields[i]);
                    }
                    rows.add(values);
                }
            }
        } catch (ServiceException e) {
            // Only ServiceException is wrapped; runtime failures propagate unchanged.
            throw new RepositoryException("Cannot browse " + query.getRelation(), e);
        }
        return new CountingIteratorWrapper<Serializable[]>(rows.iterator(), rows.size());
    }

    /**
     * A simple clause tests the row's field value for equality with the clause value, where a null
     * value matches only a null or absent field. A complex clause is evaluated part by part with
     * short-circuiting.
     */
    private static boolean matches(Condition condition, Map<String, String> row) {
        if (condition instanceof SimpleClause) {
            SimpleClause c = (SimpleClause) condition;
            return c.getValue() == null ? row.get(c.getField()) == null : c.getValue().equals(row.get(c.getField()));
        }
        ComplexClause c = (ComplexClause) condition;
        for (Condition part : c.getClauses()) {
            // The loop stops at the first part whose result equals the operator's deciding value:
            // true for OR, false for AND. For example, AND over parts giving [true, false] stops
            // at the second and returns false, and OR over [false, true] returns true at the
            // second.
            if (matches(part, row) == (c.getOperator() == ComplexClause.Operator.OR)) {
                return c.getOperator() == ComplexClause.Operator.OR;
            }
        }
        // No deciding part was found, so AND holds because all parts were true, and OR fails
        // because all were false. An empty clause list gives true for AND and false for OR.
        return c.getOperator() == ComplexClause.Operator.AND;
    }
}
