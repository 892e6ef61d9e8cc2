/*
 * Marks an expression element as an operator, whose kind getOperCode reports as one of the OP_
 * codes.
 */
package pl.edu.sybeto.yadda.aal.authorization.accmap.xml;

public interface XOperator extends XExpressionElement {

    public static final int OP_AND = 1;
    public static final int OP_XOR = 2;
    public static final int OP_OR = 3;
    public static final int OP_NOT = 4;

    public XOperator getInst();

    public int getOperCode();
}
