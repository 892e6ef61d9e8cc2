/*
 * Parenthesised group of expression elements, kept in insertion order, which AccessMap evaluates
 * recursively as one term.
 */
package pl.edu.sybeto.yadda.aal.authorization.accmap.xml;

import java.util.ArrayList;
import java.util.List;

/** A parenthesised sub-expression. */
public class XSub implements XExpressionElement {

    private final List<XExpressionElement> elements = new ArrayList<XExpressionElement>();

    public List<XExpressionElement> getElements() {
        return elements;
    }

    public void addElement(XExpressionElement element) {
        elements.add(element);
    }

    public int getTermCode() {
        return TERM_SUB;
    }
}
