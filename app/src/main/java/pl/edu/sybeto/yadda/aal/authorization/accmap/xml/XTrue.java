/*
 * Stateless constant element; XFalse returns the same term code.
 */
package pl.edu.sybeto.yadda.aal.authorization.accmap.xml;

public class XTrue implements XExpressionElement {

	public int getTermCode() {
		return 2;
	}

}
