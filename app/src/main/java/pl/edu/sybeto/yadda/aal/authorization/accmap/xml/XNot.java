/*
 * Stateless operator element; getInst returns one shared instance, and its term code differs from
 * the other operators.
 */
package pl.edu.sybeto.yadda.aal.authorization.accmap.xml;

public class XNot implements XOperator {

	private static final XNot inst = new XNot();
	public XOperator getInst() {
		return inst;
	}

	public int getTermCode() {
		return 0;
	}

	public int getOperCode() {
		return 4;
	}

}
