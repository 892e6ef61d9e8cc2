/*
 * Holds named access definitions and test methods and decides whether a session satisfies a
 * definition. Test methods are registered by name and instantiated from a class name, and
 * definitions are stored as element lists. fixRequirements then checks that every test names a
 * registered method, so it belongs after all methods and definitions are added. isAccessible
 * evaluates a definition's list left to right: tests call their method and sub-expressions
 * recurse. Unknown definitions and empty lists deny.
 */
package pl.edu.sybeto.yadda.aal.authorization.accmap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.edu.sybeto.yadda.aal.AalSession;
import pl.edu.sybeto.yadda.aal.authorization.accmap.xml.XAccessDef;
import pl.edu.sybeto.yadda.aal.authorization.accmap.xml.XExpressionElement;
import pl.edu.sybeto.yadda.aal.authorization.accmap.xml.XFalse;
import pl.edu.sybeto.yadda.aal.authorization.accmap.xml.XMethod;
import pl.edu.sybeto.yadda.aal.authorization.accmap.xml.XOperator;
import pl.edu.sybeto.yadda.aal.authorization.accmap.xml.XParam;
import pl.edu.sybeto.yadda.aal.authorization.accmap.xml.XSub;
import pl.edu.sybeto.yadda.aal.authorization.accmap.xml.XTest;

/**
 * Access definitions by name, each an expression of tests, sub-expressions, negations and
 * operators (and, or, xor) evaluated left to right.
 */
public class AccessMap {

    private final Map<String, AccmMethod> methods = new HashMap<String, AccmMethod>();

    private final Map<String, XAccessDef> accessDefs = new HashMap<String, XAccessDef>();

    public void addMethod(XMethod method) throws AccmException {
        try {
            // Built by reflection with the no-argument constructor; any failure, including a class
            // that is not an AccmMethod, is wrapped in AccmException. A repeated name replaces the
            // earlier method.
            methods.put(method.getName(), (AccmMethod) Class.forName(method.getClassName()).newInstance());
        } catch (Exception e) {
            throw new AccmException(e);
        }
    }

    public void addAccDef(XAccessDef def) {
        // A repeated name replaces the earlier definition.
        accessDefs.put(def.getName(), def);
    }

    /** Checks that every test names a known method. */
    public void fixRequirements() throws AccmException {
        for (XAccessDef def : accessDefs.values()) {
            check(def.getElements());
        }
    }

    private void check(List<XExpressionElement> elements) throws AccmException {
        for (XExpressionElement e : elements) {
            // Only XTest and XSub are inspected and other elements pass; recursing into XSub
            // checks nested tests too.
            if (e instanceof XTest && !methods.containsKey(((XTest) e).getMethod())) {
                throw new AccmException("Unknown test method " + ((XTest) e).getMethod());
            } else if (e instanceof XSub) {
                check(((XSub) e).getElements());
            }
        }
    }

    /** Whether the access definition holds for the session; unknown definitions deny. */
    public boolean isAccessible(String accessDefName, AalSession session) {
        XAccessDef def = accessDefs.get(accessDefName);
        return def != null && evaluate(def.getElements(), session);
    }

    private boolean evaluate(List<XExpressionElement> elements, AalSession session) {
        // Null until the first term, so the first term's value is taken as it is, whatever
        // operator came before it.
        Boolean result = null;
        int operator = XOperator.OP_AND;
        boolean negate = false;
        for (XExpressionElement e : elements) {
            // Each NOT toggles the flag, so two in a row cancel; a pending negation applies to the
            // next term only.
            if (e.getTermCode() == XExpressionElement.TERM_NOT) {
                negate = !negate;
                continue;
            }
            if (e.getTermCode() == XExpressionElement.TERM_OP) {
                // The operator persists and applies to every following term until another operator
                // appears; there is no precedence, so a or b and c means (a or b) and c.
                operator = ((XOperator) e).getOperCode();
                continue;
            }
            // Elements after END are ignored.
            if (e.getTermCode() == XExpressionElement.TERM_END) {
                break;
            }
            // Comparing with != flips the term when negate is set; e.g. [A, OR, NOT, B] with A and
            // B both false: result=false, then B becomes true, and false||true gives true.
            boolean value = term(e, session) != negate;
            negate = false;
            if (result == null) {
                result = value;
            } else if (operator == XOperator.OP_OR) {
                // The term is evaluated before it is combined, so every test runs even when the
                // result is already decided.
                result = result || value;
            } else if (operator == XOperator.OP_XOR) {
                result = result ^ value;
            } else {
                result = result && value;
            }
        }
        // A list that is empty, or holds only operators and negations, yields false.
        return result != null && result;
    }

    private boolean term(XExpressionElement e, AalSession session) {
        if (e instanceof XSub) {
            return evaluate(((XSub) e).getElements(), session);
        }
        if (e instanceof XTest) {
            XTest test = (XTest) e;
            // Unnamed parameters go into the array in order; named ones go into a map, where a
            // repeated name keeps the last value.
            List<Object> params = new java.util.ArrayList<Object>();
            Map<String, String> named = new HashMap<String, String>();
            for (XParam p : test.getParams()) {
                if (p.getName() != null) {
                    named.put(p.getName(), p.getValue());
                } else {
                    params.add(p.getValue());
                }
            }
            // Relies on the method being registered, which fixRequirements checks.
            return methods.get(test.getMethod()).test(session, params.toArray(), named);
        }
        // Any other element counts as true, except XFalse, which counts as false.
        return !(e instanceof XFalse);
    }
}
