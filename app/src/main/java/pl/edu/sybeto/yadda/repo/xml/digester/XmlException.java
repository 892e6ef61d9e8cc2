/*
 * Base exception thrown by the parse methods; XmlParseException and XmlDataException extend it,
 * and the protected no-argument constructor lets them build their own messages.
 */
package pl.edu.sybeto.yadda.repo.xml.digester;

import pl.edu.sybeto.yadda.repo.utils.RepositoryException;

/**
 * Base exception for exceptions during parsing the xml file. 
 */
public class XmlException extends RepositoryException {

    private static final long serialVersionUID = 1662462264675318834L;
     
    protected XmlException() {
    }
    
    public XmlException(String msg, Throwable thr) {
        super(msg, thr);
    }
    
    public XmlException(String msg) {
        super(msg);
    }

}
