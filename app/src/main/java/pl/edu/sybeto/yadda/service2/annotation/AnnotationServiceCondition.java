package pl.edu.sybeto.yadda.service2.annotation;

import java.io.Serializable;

/**
 * Condition of an annotation listing: a property of the annotation (what) and its value.
 */
public class AnnotationServiceCondition implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The annotation property a condition or an ordering applies to. */
    public enum ON_WHAT {
        /**
         * The same values serve both as condition properties and as sort fields.
         */
        TARGET, TYPE, STATE, CREATION, MODIFICATION
    }

    /**
     * Both values are fixed at construction; there are no setters.
     */
    private final ON_WHAT what;
    private final String value;

    public AnnotationServiceCondition(ON_WHAT what, String value) {
        this.what = what;
        this.value = value;
    }

    public ON_WHAT getWhat() {
        return what;
    }

    public String getValue() {
        return value;
    }
}
