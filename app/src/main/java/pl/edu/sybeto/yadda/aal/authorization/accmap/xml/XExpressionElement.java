package pl.edu.sybeto.yadda.aal.authorization.accmap.xml;

/**
 * Term codes let a parser tell the element kinds apart without instanceof checks.
 */
public interface XExpressionElement {

    public static final int TERM_NOT = 0; // negation
    public static final int TERM_SUB = 1; // start sub-expression
    public static final int TERM_TEST = 2; // test statement
    public static final int TERM_OP = 3; // operator
    public static final int TERM_END = 4; // end of expression

    /**
     * Must return one of the TERM_ constants above.
     */
    public int getTermCode();
}
