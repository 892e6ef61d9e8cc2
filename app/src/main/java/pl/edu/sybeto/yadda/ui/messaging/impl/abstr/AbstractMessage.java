/*
 * Property-bag message: every routing attribute lives in a string-keyed map set through chaining
 * setters that return this, and typed getters cast values back out. Each constructor fills the
 * defaults of consumer id "*" and local consumer type. When a JSF request is current, it also
 * takes the HTTP session id as the message id and as both the consumer and producer session id.
 * Outside a request those three stay unset, which matters to validation that requires a consumer
 * session id.
 */
package pl.edu.sybeto.yadda.ui.messaging.impl.abstr;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import pl.edu.sybeto.yadda.ui.messaging.Message;

public abstract class AbstractMessage implements Message
{
    protected String text;
    
    protected Map<String, Object> propertiesMap;
    
    /**
     * Holds the session id from construction, or null without a request; setId changes only this
     * field, not the session-id properties.
     */
    protected String id;
    
    
    public AbstractMessage(String topicId)
    {
    	
    	this.text="";
    	this.id=null;
    	// The map must exist before the setters below, since each one writes into it.
    	this.propertiesMap = new HashMap<String, Object>();
    	this.setTopicId(topicId);
    	this.setConsumerType("CONSUMER_TYPE_LOCAL");
    	this.setConsumerId("*");
    	
    	FacesContext fc = FacesContext.getCurrentInstance();
    	ExternalContext extctx = null;
    	if(fc!=null)
    	{
    		extctx = fc.getExternalContext(); 
    	}
        HttpSession session = null;   
        if(extctx!=null)
        {
            
            // The no-argument getSession creates a session when none exists, so inside a request
            // the id is always filled; the cast assumes a servlet request.
            session = ((HttpServletRequest)extctx.getRequest()).getSession();
        }
        if(session!=null)
        {
        	this.id = session.getId();
        	this.setConsumerSessionId(this.id);
        	this.setProducerSessionId(this.id);
        }
    }
    
    public AbstractMessage(String topicId, String consumerType)
    {
    	this.text="";
    	this.id=null;
    	this.propertiesMap = new HashMap<String, Object>();
    	this.setTopicId(topicId);
        this.setConsumerType(consumerType);
        this.setConsumerId("*");
        
        FacesContext fc = FacesContext.getCurrentInstance();
    	ExternalContext extctx = null;
    	if(fc!=null)
    	{
    		extctx = fc.getExternalContext(); 
    	}
        HttpSession session = null;   
        if(extctx!=null)
        {
            
            session = ((HttpServletRequest)extctx.getRequest()).getSession();
        }
        if(session!=null)
        {
        	this.id = session.getId();
        	this.setConsumerSessionId(this.id);
        	this.setProducerSessionId(this.id);
        }
    }
    
    /**
     * Unlike the other constructors, sets no topic id, so PROPERTY_TOPIC_ID is absent until
     * setTopicId is called.
     */
    public AbstractMessage()
    {
    	this.text="";
    	this.id=null;
    	this.propertiesMap = new HashMap<String, Object>();
    	this.setConsumerId("*");
        this.setConsumerType("CONSUMER_TYPE_LOCAL");
        
        FacesContext fc = FacesContext.getCurrentInstance();
    	ExternalContext extctx = null;
    	if(fc!=null)
    	{
    		extctx = fc.getExternalContext(); 
    	}
        HttpSession session = null;   
        if(extctx!=null)
        {
            
            session = ((HttpServletRequest)extctx.getRequest()).getSession();
        }
        if(session!=null)
        {
        	this.id = session.getId();
        	this.setConsumerSessionId(this.id);
        	this.setProducerSessionId(this.id);
        }
    }
    
    
    public abstract String validateMessage();

    
    public Message setTopicId(String topicId)
    {
    	this.propertiesMap.put("PROPERTY_TOPIC_ID",topicId);
    	return this;
    }
    
    public Message setProducerSessionId(String sessionId)
    {
    	this.propertiesMap.put("PROPERTY_PRODUCER_SESSION_ID",sessionId);
    	return this;
    }
    
    /**
     * No constructor sets this key, so messages start without it until this is called.
     */
    public Message setAsynchronous(Boolean b)
    {
    	this.propertiesMap.put("PROPERTY_IS_ASYNCHRONOUS", b);
    	return this;
    }
    
    public Message setConsumerType(String consumerType)
    {
    	this.propertiesMap.put("PROPERTY_CONSUMER_TYPE",consumerType);
    	return this;
    }
    
    
    public Message setConsumerId(String consumerId)
    {
    	this.propertiesMap.put("PROPERTY_CONSUMER_ID",consumerId);
    	return this;
    }
    
    public Message setConsumerSessionId(String sessionId)
    {
    	this.propertiesMap.put("PROPERTY_CONSUMER_SESSION_ID",sessionId);
    	return this;
    }
    
    public Boolean getBooleanProperty(String propertyName)
    {
        return (Boolean)this.propertiesMap.get(propertyName);
    }

    /**
     * Unboxes the stored value: a missing or null property throws NullPointerException, and a
     * non-Long value throws ClassCastException; setLongProperty autoboxes to Long, so values it
     * stores read back.
     */
    public long getLongProperty(String propertyName)
    {
        return (Long)this.propertiesMap.get(propertyName);
    }

    public Object getObjectProperty(String propertyName)
    {
        return this.propertiesMap.get(propertyName);
    }

    /**
     * Returns the map's live key view, so removing a name from it removes that property.
     */
    @SuppressWarnings("unchecked")
    public Set getPropertyNames()
    {
        return this.propertiesMap.keySet();
    }

    public String getStringProperty(String propertyName)
    {
        return (String)this.propertiesMap.get(propertyName);
    }

    
    public String getText()
    {
        return this.text;
    }

    public boolean propertyExists(String propertyName)
    {
        return this.propertiesMap.containsKey(propertyName);
    }

    public Message setBooleanProperty(String propertyName, Boolean value)
    {
        this.propertiesMap.put(propertyName, value);
        return this;
    }

    public Message setLongProperty(String propertyName, long value)
    {
        this.propertiesMap.put(propertyName, value);
        return this;
    }

    /**
     * All typed setters share one map, so a key written as one type and read through another typed
     * getter fails its cast.
     */
    public Message setObjectProperty(String propertyName, Object value)
    {
        this.propertiesMap.put(propertyName, value);
        return this;
    }

    public Message setStringProperty(String propertyName, String value)
    {
        this.propertiesMap.put(propertyName, value);
        return this;
    }

    /**
     * Text is kept apart from the property map and starts as an empty string.
     */
    public Message setText(String text)
    {
        this.text = text;
        return this;
    }

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
}
