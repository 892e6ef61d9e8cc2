/*
 * Stateless operator element; getInst returns one shared instance, with XAnd's term code but its
 * own operator code.
 */
package pl.edu.sybeto.yadda.aal.authorization.accmap.xml;

public class XOr implements XOperator {

	private static final XOr inst = new XOr(); 
	
	public XOperator getInst() {
		return inst;
	}

	public int getOperCode() {
		return 3;
	}

	public int getTermCode() {
		return 3;
	}

}
