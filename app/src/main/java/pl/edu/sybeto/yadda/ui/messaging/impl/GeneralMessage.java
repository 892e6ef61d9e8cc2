/*
 * Concrete message that keeps every default set by AbstractMessage.
 */
package pl.edu.sybeto.yadda.ui.messaging.impl;

import pl.edu.sybeto.yadda.ui.messaging.impl.abstr.AbstractMessage;

public class GeneralMessage extends AbstractMessage 
{

    public GeneralMessage(String topicId)
    {
    	super(topicId);
    }
    
    public GeneralMessage(String topicId, String consumerType)
    {
    	super(topicId, consumerType);
    }
    
    public GeneralMessage()
    {
    	super();
    }

    /**
     * Returns null, which callers read as no validation errors, so any property combination is
     * accepted here.
     */
    public String validateMessage()
    {
    	return null;
    }
}
