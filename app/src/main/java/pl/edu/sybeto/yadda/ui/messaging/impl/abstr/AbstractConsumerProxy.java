/*
 * Routes a message to one registered listener chosen by consumer type. The consumers map, keyed by
 * type string and holding MessageListener values, is filled through setConsumers or through the
 * live map returned by getConsumers. Publish then looks up either the fixed local key, when
 * forceLocal is set, or the message's PROPERTY_CONSUMER_TYPE.
 */
package pl.edu.sybeto.yadda.ui.messaging.impl.abstr;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.ui.messaging.ConsumerProxy;
import pl.edu.sybeto.yadda.ui.messaging.Message;
import pl.edu.sybeto.yadda.ui.messaging.MessageListener;

public abstract class AbstractConsumerProxy implements ConsumerProxy
{

	protected static final Logger log = Logger.getLogger(AbstractConsumerProxy.class);	
    
    
    protected String id;
 
    /**
     * Raw map from consumer-type string to MessageListener; publish casts each hit, so a value of
     * another type throws ClassCastException.
     */
    protected Map consumers;
 
    protected boolean forceAsynchronous;
    
    protected boolean forceLocal;
    
    protected String sessionID; 
	
    
    public AbstractConsumerProxy()
    {
    	this.consumers = new HashMap();
    	this.forceAsynchronous = false;
    	this.forceLocal = false;
    	this.sessionID = null;
    }
    
    
    public void publish(Message message) 
    {
    	// Local mode ignores the message's own type: a message typed for some other consumer still
    	// goes to the CONSUMER_TYPE_LOCAL listener, or is dropped with a warning.
    	if(this.forceLocal)
    	{
    		if(this.consumers.containsKey("CONSUMER_TYPE_LOCAL"))
    		{
    			MessageListener ml = (MessageListener)this.consumers.get("CONSUMER_TYPE_LOCAL");
    			ml.onMessage(message);
    		}
    		else
    		{
    			log.warn("publish(message) message expects a consumer type: CONSUMER_TYPE_LOCAL but there is no such consumer!");
    		}	            
    		return;
    	}
    	
    	String consumerType = message.getStringProperty("PROPERTY_CONSUMER_TYPE");
    	// With no listener under that type, including a null type unless a null key is registered,
    	// the message is dropped after a warning and no exception reaches the caller.
    	if(this.consumers.containsKey(consumerType))
    	{
    		MessageListener ml = (MessageListener)this.consumers.get(consumerType);
    		ml.onMessage(message);
    	}
    	else
    	{
    		log.warn("publish(message) message expects a consumer type: " + consumerType + " but there is no such consumer!");
    	}	
    	
	}

	public void forceAsynchronous(boolean forceAsynchronous) {
		this.forceAsynchronous=forceAsynchronous;
	}

	public void forceLocal(boolean forceLocal) {
		this.forceLocal=forceLocal;

	}

	public Map getConsumers() {
		return this.consumers;
	}
	
	public void setConsumers(Map consumers)
	{
		this.consumers=consumers;
	}
	
	
	public void setForceAsynchronous(boolean forceAsynchronous)
	{
		this.forceAsynchronous = forceAsynchronous;
	}
	
	public void setForceLocal(boolean forceLocal)
	{
		this.forceLocal = forceLocal;
	}


	public boolean isForceAsynchronous() {
		return this.forceAsynchronous;
	}


	public boolean isForceLocal() {
		return this.forceLocal;
	}


	public String getSessionID()
    {
    	return this.sessionID;
    }
    
    public void setSessionID(String id)
    {
    	this.sessionID = id;
    }
	
	public String getId()
	{
		return this.id;
	}
	
	public void setId(String id)
	{
		this.id=id;
	}
	
}
