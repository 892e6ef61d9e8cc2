package pl.edu.sybeto.yadda.service.search.query;

/**
 * Operator joining a criterion with the criteria before it.
 */
public enum SearchOperator {
    AND, OR, NOT;

    /**
     * Case-insensitive lookup by name ("and", "or", "not").
     * @throws IllegalArgumentException for an unknown name
     */
    public static SearchOperator getOperatorWithName(String name) {
        for (SearchOperator op : values()) {
            // The name must not be null. Surrounding spaces are ignored, so " Or " gives OR.
            if (op.name().equalsIgnoreCase(name.trim())) {
                return op;
            }
        }
        throw new IllegalArgumentException("Unknown search operator '" + name + "'");
    }
}
