package pl.edu.sybeto.yadda.service2.browse.query;

/**
 * Entry point for building a {@link Selection}: {@code Query.fields("a", "b").where(Condition.eq("a", x))}.
 */
public final class Query {

    /**
     * No instances; the class only offers the static factory.
     */
    private Query() {
    }

    public static Selection fields(String... fields) {
        return new Selection(fields);
    }
}
