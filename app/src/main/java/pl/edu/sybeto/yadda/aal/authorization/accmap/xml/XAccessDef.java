/*
 * Named access definition whose expression elements are kept in the order they were added;
 * AccessMap evaluates them left to right.
 */
package pl.edu.sybeto.yadda.aal.authorization.accmap.xml;

import java.util.ArrayList;
import java.util.List;

/** A named access definition: the expression that must hold for access. */
public class XAccessDef {

    private String name;

    /**
     * Returned by reference, so getElements and addElement both work on this one list.
     */
    private final List<XExpressionElement> elements = new ArrayList<XExpressionElement>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<XExpressionElement> getElements() {
        return elements;
    }

    public void addElement(XExpressionElement element) {
        elements.add(element);
    }
}
