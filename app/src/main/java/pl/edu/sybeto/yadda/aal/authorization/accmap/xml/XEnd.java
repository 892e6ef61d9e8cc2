/*
 * Stateless marker element exposing one public shared instance and a fixed term code.
 */
package pl.edu.sybeto.yadda.aal.authorization.accmap.xml;

public class XEnd implements XExpressionElement {

	public static final XEnd inst = new XEnd();

	public int getTermCode() {
		return 4;
	}

}
