/*
 * Stateless constant element with the same term code as XTrue.
 */
package pl.edu.sybeto.yadda.aal.authorization.accmap.xml;

public class XFalse implements XExpressionElement {

	public int getTermCode() {
		return 2;
	}

}
