/*
 * Test term naming an AccmMethod by its registered name, with its parameters in order; AccessMap
 * splits these into positional and named arguments when it calls the method.
 */
package pl.edu.sybeto.yadda.aal.authorization.accmap.xml;

import java.util.ArrayList;
import java.util.List;

/** A test term: calls the named method with the parameters. */
public class XTest implements XExpressionElement {

    private String method;

    private final List<XParam> params = new ArrayList<XParam>();

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public List<XParam> getParams() {
        return params;
    }

    public void addParam(XParam param) {
        params.add(param);
    }

    public int getTermCode() {
        return TERM_TEST;
    }
}
