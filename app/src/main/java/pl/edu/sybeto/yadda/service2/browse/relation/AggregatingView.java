package pl.edu.sybeto.yadda.service2.browse.relation;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

/**
 * An aggregating view of a relation: its rows grouped by the values of some fields, each group
 * with the number of rows it holds.
 */
public class AggregatingView implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final String[] groupBy;

    public AggregatingView(String name, String[] groupBy) {
        this.name = name;
        this.groupBy = groupBy;
    }

    public String getName() {
        return name;
    }

    /** The relation fields whose values make a group, in the order of the aggregated row's columns. */
    public String[] getGroupBy() {
        return groupBy;
    }

    /** Identifier of the view, the same for the same name and fields on every client. */
    public String getUuid() {
        // Hashes the name followed by the printed array, so name "v" with fields {"a", "b"} hashes
        // "v[a, b]". A different field order gives a different identifier, and a null array prints
        // as "null".
        return UUID.nameUUIDFromBytes((name + Arrays.toString(groupBy)).getBytes(StandardCharsets.UTF_8)).toString();
    }
}
