/*
 * Checked exception thrown by holders from getData when a file's data cannot be produced.
 */
package an.xacml.policy.function.elsevier.data;

public class ElsevierDataHolderException extends Exception {

	private static final long serialVersionUID = -7999387887370590512L;

	public ElsevierDataHolderException(String message) {
        super(message);
    }

    public ElsevierDataHolderException(String message, Throwable t) {
        super(message, t);
    }

}
