package pl.edu.sybeto.yadda.repo.xml.digester;

import java.util.Iterator;
import java.util.List;

import org.xml.sax.SAXParseException;

/**
 * Thrown when parsing or validating the XML fails. 
 */
public class XmlParseException extends XmlException {

	private static final long serialVersionUID = -6620358599163180390L;

	/**
	 * Null when built from a cause. getMessage then falls back to the superclass message.
	 */
	private List errors = null;
	private String msg;
	private String fullMsg;
	
    /**
     * Creates exception. 
     * @param msg message.
     * @param thr exception cause.
     */
    public XmlParseException(String msg, Throwable thr) {
        super(msg, thr);
    }
    
    /**
     * Creates exception. 
     * @param msg basic message.
     * @param errors list of errors.
     */
    public XmlParseException(String msg, List errors) {
        this.msg = msg;
        this.errors = errors;
    }
    
    /**
     * Returns message. 
     * @return message
     */
    @Override
    public String getMessage() {
    	if( errors == null) {
    		return super.getMessage();
    	} else {
        	// Built once and cached, one line per error, for example "\n  file:/a.xml line:3
        	// column:7 <message>".
        	if ( fullMsg == null ) {
    			StringBuffer sb = new StringBuffer(msg);
    			Iterator it = errors.iterator();
    			while(it.hasNext()) {
    				// Every entry must be a SAXParseException, or this cast fails. _parse passes
    				// the list collected by error().
    				SAXParseException e = (SAXParseException)it.next();
    				sb.append("\n  ").append(e.getSystemId()).append(" line:").append(e.getLineNumber()).append(" column:").append(e.getColumnNumber())
    				.append(" ").append(e.getMessage());
    			}
    			fullMsg = sb.toString();
    		} 
    		return fullMsg;
    	}
    }
}
