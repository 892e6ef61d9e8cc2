/*
 * Converts browse results into a fixed row array once, in the constructor; size, getData and
 * getString only read that array.
 */
package pl.edu.sybeto.yadda.service2.browse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import pl.edu.sybeto.yadda.service2.browse.facade.ResultPage;
import pl.edu.sybeto.yadda.service2.browse.model.BrowseResult;
import pl.edu.sybeto.yadda.service2.browse.model.BrowseResults;

/**
 * Browse results seen as a page of rows, one column per requested field. A row whose
 * {@code expandOnField} holds several values becomes one row per value; the values of other
 * multi-valued fields are joined with {@code valueSeparator}.
 */
public class BrowseResultPage implements ResultPage {

    private final Serializable[][] data;

    public BrowseResultPage(BrowseResults results, String valueSeparator, String expandOnField) {
        String[] fields = results.getFields();
        List<Serializable[]> rows = new ArrayList<Serializable[]>();
        for (BrowseResult result : results.getResults()) {
            // Without an expand field the array is empty, so every result yields exactly one row.
            String[] expanded = expandOnField == null ? new String[0] : result.getValues(expandOnField);
            // Zero or one value still yields one row, and because null is passed as the expand
            // field, that column is joined like any other.
            if (expanded.length <= 1) {
                rows.add(row(result, fields, valueSeparator, null, null));
            } else {
                for (String value : expanded) {
                    // Fields [title, author] expanded on author with values A and B give the rows
                    // [t, A] and [t, B].
                    rows.add(row(result, fields, valueSeparator, expandOnField, value));
                }
            }
        }
        data = rows.toArray(new Serializable[rows.size()][]);
    }

    private static Serializable[] row(BrowseResult result, String[] fields, String separator,
            String expandOnField, String expandedValue) {
        Serializable[] row = new Serializable[fields.length];
        for (int i = 0; i < fields.length; i++) {
            // equals(null) is false, so with no expand field this branch is never taken.
            if (fields[i].equals(expandOnField)) {
                row[i] = expandedValue;
            } else {
                // A null separator joins with nothing: values x and y with separator ; give x;y,
                // and a field with no values array gives null.
                row[i] = StringUtils.join(result.getValues(fields[i]), separator == null ? "" : separator);
            }
        }
        return row;
    }

    @Override
    public int size() {
        return data.length;
    }

    @Override
    public Serializable[][] getData() {
        return data;
    }

    @Override
    public String getString(int row, int field) {
        Serializable value = data[row][field];
        return value == null ? null : value.toString();
    }
}
