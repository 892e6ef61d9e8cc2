package pl.edu.sybeto.yadda.repo.xml.digester;

import java.util.Iterator;
import java.util.Set;

import pl.edu.sybeto.yadda.repo.xml.model.XmlDataError;

/**
 * Thrown when the parsed XML data contains errors. 
 */
public class XmlDataException extends XmlException {
	
	private Set<XmlDataError> errors;
	private String msg;
	private String fullMsg;
	
    /**
     * Constructor for the exception. 
     * @param msg basic error message
     * @param errors set of errors 
     */
    public XmlDataException(String msg, Set<XmlDataError> errors) {
        // The superclass gets no message. getMessage builds it from msg and errors instead.
        this.errors = errors;
        this.msg = msg;
    }
    
    /**
     * Returns the message. 
     */
    public String getMessage() {
    	// Built once and cached. For example: the base message, then "\n  " and each error. Errors
    	// added to the set later are not shown.
    	if (fullMsg == null) {
    		StringBuffer sb = new StringBuffer(msg);
    		for( XmlDataError error : errors) {
    			sb.append("\n  ").append(error.toString());
    		}
    		fullMsg = sb.toString();
    	} 
    	return fullMsg;
    }
    
    /**
     * Iterates the set passed to the constructor.
     */
    public Iterator<XmlDataError> getErrors() {
    	return errors.iterator();
    }
    
}
