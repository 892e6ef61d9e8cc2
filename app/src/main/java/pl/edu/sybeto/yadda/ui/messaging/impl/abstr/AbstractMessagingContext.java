/*
 * Shared base for messaging contexts. Each instance gets a random UUID id and keeps a container of
 * maps keyed by entity name, seeded with an application-wide entry, plus a set of new session ids
 * and the publishers and topic template injected through setters. Subclasses implement publish and
 * send; createMessage supplies GeneralMessage instances, and validateMessage checks the routing
 * properties a message needs before dispatch. Writes to the container and to the new-session set
 * lock on those objects, while the getters hand out the live collections.
 */
package pl.edu.sybeto.yadda.ui.messaging.impl.abstr;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.ui.messaging.AsynchronousPublisher;
import pl.edu.sybeto.yadda.ui.messaging.Message;
import pl.edu.sybeto.yadda.ui.messaging.MessagingException;
import pl.edu.sybeto.yadda.ui.messaging.SynchronousPublisher;
import pl.edu.sybeto.yadda.ui.messaging.impl.GeneralMessage;
import pl.edu.sybeto.yadda.ui.messaging.utils.TopicConfigTemplate;

public abstract class AbstractMessagingContext 
{
    private static final Logger log = Logger.getLogger(AbstractMessagingContext.class);
    
    public static final String TOPIC_NO_TOPIC = "topic/TOPIC_NO_TOPIC";
    public static final String TOPIC_ALL_TOPICS = "topic/TOPIC_ALL_TOPICS";
    
    public static final String CC_SESSION_ID = "SESSION_ID";
    public static final String CC_APPLICATION = "APPLICATION";
    public static final String CC_ALL_SESSIONS = "ALL_SESSIONS";
    

    protected String id;
    
    protected String templateId;
 
    protected TopicConfigTemplate topicConfigTemplate;
 
    protected Set newSessions;
 
    /**
     * Entity key to that entity's map; the constructor adds an empty map under CC_APPLICATION.
     */
    protected Map<String, Map> contextContainer;
 
    protected SynchronousPublisher synchronousPublisher;
   
    protected AsynchronousPublisher asynchronousPublisher;
   
    
    public AbstractMessagingContext()
    {
    	this.newSessions = new HashSet();
    	this.templateId=null;
    	this.contextContainer = new HashMap<String, Map>();
    	this.id = UUID.randomUUID().toString();
    	
    	// default context entry holding the application-wide map
    	this.addEntityToContextContainer(CC_APPLICATION, new HashMap());
    }

    
    public abstract void publish(Message message) throws MessagingException;

    
    public abstract void send(Message message) throws MessagingException;
    
    
    public void addEntityToContextContainer(String entityKey, Map entityValue)
    {
        synchronized(this.contextContainer)
	        {
	        	this.getContextContainer().put(entityKey,entityValue);
	        }
    }
    
    
    /**
     * Returns the container's live key set, which includes CC_APPLICATION unless it was removed,
     * and is read without the lock the writers take.
     */
    public Set<String> getAllSessionsId()
    {
    	return this.getContextContainer().keySet();
    }
    
    
    public void removeEntityFromContextContainer(String entityKey)
    {
    	synchronized(this.contextContainer){
    		this.getContextContainer().remove(entityKey);
    	}
    }
    
    
    /**
     * Builds a GeneralMessage, so the topic id, local consumer type, consumer id "*" and, inside a
     * request, the session ids are already set.
     */
    public Message createMessage(String topicId)
    {
    	return new GeneralMessage(topicId);
    }
    
    
	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
    
    /**
     * Collects every failure into one string and returns it, or null when all checks pass.
     */
    protected String validateMessage(Message message)
    {
    	String res = "";
    	// Consumer id and consumer type excuse each other: each is checked only when the other key
    	// is absent. Example: type "CONSUMER_TYPE_LOCAL" with no id skips this block, and the next
    	// finds the type non-empty, so neither adds an error; with both keys absent, both blocks
    	// report a missing property.
    	if(!message.propertyExists("PROPERTY_CONSUMER_TYPE"))
    	{
    		if(!message.propertyExists("PROPERTY_CONSUMER_ID"))
    		{
    			res = res + "Message/Event Validation Error: property PROPERTY_CONSUMER_ID is missing!  class: " + message.toString();
    		}
    		else if(message.getStringProperty("PROPERTY_CONSUMER_ID")==null || message.getStringProperty("PROPERTY_CONSUMER_ID").equals(""))
    		{
    			res = res + "Message/Event Validation Error: property PROPERTY_CONSUMER_ID is null or empty!  class: " + message.toString();
    		}
    	}
    	
    	
    	if(!message.propertyExists("PROPERTY_CONSUMER_ID"))
    	{
    		if(!message.propertyExists("PROPERTY_CONSUMER_TYPE"))
    		{
    			res = res + "Message/Event Validation Error: property PROPERTY_CONSUMER_TYPE is missing! class: " + message.toString();
    		}
    		else if(message.getStringProperty("PROPERTY_CONSUMER_TYPE")==null || message.getStringProperty("PROPERTY_CONSUMER_TYPE").equals(""))
    		{
    			res = res + "Message/Event Validation Error: property PROPERTY_CONSUMER_TYPE is null or empty!  class: " + message.toString();
    		}
    	}
    	
    	
    	// Checked by presence and null only; messages from AbstractMessage lack this key until
    	// setAsynchronous is called, so they fail here by default.
    	if(!message.propertyExists("PROPERTY_IS_ASYNCHRONOUS"))
    	{
    		res = res + "Message/Event Validation Error: property PROPERTY_IS_ASYNCHRONOUS is missing!  class: " + message.toString();
    	}
    	else if(message.getObjectProperty("PROPERTY_IS_ASYNCHRONOUS")==null)
    	{
    		res = res + "Message/Event Validation Error: property PROPERTY_IS_ASYNCHRONOUS is null or empty!  class: " + message.toString();
    	}
    	
    	// A message built outside a request has no session id property and fails here.
    	if(!message.propertyExists("PROPERTY_CONSUMER_SESSION_ID"))
    	{
    		res = res + "Message/Event Validation Error: property PROPERTY_CONSUMER_SESSION_ID is missing!  class: " + message.toString();
    	}
    	else if(message.getStringProperty("PROPERTY_CONSUMER_SESSION_ID")==null || message.getStringProperty("PROPERTY_CONSUMER_SESSION_ID").equals(""))
    	{
    		res = res + "Message/Event Validation Error: property PROPERTY_CONSUMER_SESSION_ID is null or empty!  class: " + message.toString();
    	}
    	
    	
    	// Errors are appended without separators, so several failures run together in one string.
    	if(!res.equals("")){
    		return res;
    	}
    	return null;
    }

    
    public AsynchronousPublisher getAsynchronousPublisher() {
        return this.asynchronousPublisher;
    }

    public void setAsynchronousPublisher(AsynchronousPublisher asynchPublisher) {
        this.asynchronousPublisher = asynchPublisher;
    }


    public SynchronousPublisher getSynchronousPublisher() {
        return this.synchronousPublisher;
    }

    public void setSynchronousPublisher(SynchronousPublisher synchPublisher) {
        this.synchronousPublisher = synchPublisher;
    }
	

    public TopicConfigTemplate getTopicConfigTemplate() {
        return this.topicConfigTemplate;
    }

    public void setTopicConfigTemplate(TopicConfigTemplate template) {
        this.topicConfigTemplate = template;
    }
	

    public void addNewSession(String sessionId) {
    	// Duplicate ids are ignored by the HashSet; the lock is on the set itself, the same object
    	// getNewSessions returns.
    	synchronized(this.newSessions)
    	{
    		this.newSessions.add(sessionId);
    	}
    }
    
    
    public Set getNewSessions() {
        return this.newSessions;
    }

	public String getTemplateId() {
		return this.templateId;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}
	

    public Map<String, Map> getContextContainer()
    {return this.contextContainer;}
	
}
