/*
 * Stateless operator element; getInst returns one shared instance, and its term code matches XOr
 * and XXor.
 */
package pl.edu.sybeto.yadda.aal.authorization.accmap.xml;

public class XAnd implements XOperator {

	private static final XAnd inst = new XAnd(); 
	
	public XOperator getInst() {
		return inst;
	}
	
	public int getOperCode() {
		return 1;
	}

	public int getTermCode() {
		return 3;
	}

}
