/*
 * Stateless operator element; getInst returns one shared instance, sharing the term code of XAnd
 * and XOr with a distinct operator code.
 */
package pl.edu.sybeto.yadda.aal.authorization.accmap.xml;

public class XXor implements XOperator {

	private static final XXor inst = new XXor();
	public XOperator getInst() {
		return inst;
	}

	public int getOperCode() {
		return 2;
	}

	public int getTermCode() {
		return 3;
	}

}
