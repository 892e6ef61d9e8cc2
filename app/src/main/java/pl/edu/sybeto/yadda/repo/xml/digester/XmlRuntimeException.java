package pl.edu.sybeto.yadda.repo.xml.digester;

/**
 * XML parsing during mapping-related runtime exceptions. 
 */
public class XmlRuntimeException extends RuntimeException {
	
	private static final long serialVersionUID = -8104399429541853439L;

	/**
     * Creates a new exception. 
     */
    public XmlRuntimeException() {
        super();
    }
        
    /**
     * Creates a new exception. 
     * @param msg message
     */
    public XmlRuntimeException(String msg) {
        super(msg);
    }
        
    /**
     * Creates a new exception. 
     * @param cause cause of the exception
     */
    public XmlRuntimeException(Throwable cause) {
        super(cause);
    }
        
    /**
     * Creates a new exception. 
     * @param msg message
     * @param cause cause of the exception
     */
    public XmlRuntimeException(String msg, Throwable cause) {
        // Unchecked, so parser configuration can throw it without a throws clause. BwmetaParser
        // uses this form when setting parser features fails.
        super(msg, cause);
    }
        
}
