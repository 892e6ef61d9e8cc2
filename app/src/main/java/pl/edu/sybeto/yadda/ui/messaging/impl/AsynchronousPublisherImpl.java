/*
 * Hands message delivery to an executor so the caller returns at once: each publish overload looks
 * up the executor bean named "threadPoolSB" through the JSF variable resolver of the current
 * request, wraps the message and its target in a small Runnable, and submits it. The lookup runs
 * on the calling thread and needs a current FacesContext, while the delivery itself later runs on
 * a pool thread.
 */
package pl.edu.sybeto.yadda.ui.messaging.impl;

import java.util.concurrent.Executor;

import javax.faces.context.FacesContext;

import pl.edu.sybeto.yadda.ui.messaging.AsynchronousPublisher;
import pl.edu.sybeto.yadda.ui.messaging.Consumer;
import pl.edu.sybeto.yadda.ui.messaging.ConsumerProxy;
import pl.edu.sybeto.yadda.ui.messaging.Message;

public class AsynchronousPublisherImpl implements AsynchronousPublisher 
{
    public void publish(Message message, ConsumerProxy consumerProxy) 
    {
    	FacesContext fc = FacesContext.getCurrentInstance();
    	// The resolved bean is cast to Executor, so a bean of another type throws
    	// ClassCastException before anything is queued.
    	Executor tp = (Executor)fc.getApplication().getVariableResolver().resolveVariable(fc,"threadPoolSB"); 
    	ConsumerProxyRunnable cr = new ConsumerProxyRunnable(message, consumerProxy);
    	tp.execute(cr);
    }
    
    /**
     * Captures the message and proxy at submit time; the proxy routes the message by consumer type
     * only when the pool runs it.
     */
    private class ConsumerProxyRunnable implements Runnable 
    {
    	Message message;
    	ConsumerProxy consumerProxy;
    	
    	public ConsumerProxyRunnable(Message message, ConsumerProxy consumerProxy)
    	{
    		this.message=message;
    		this.consumerProxy=consumerProxy;
    	}
    	
    	public void run()
    	{
    		this.consumerProxy.publish(this.message);
    	}
    }

	public void publish(Message message, Consumer consumer) 
	{
		FacesContext fc = FacesContext.getCurrentInstance();
    	Executor tp = (Executor)fc.getApplication().getVariableResolver().resolveVariable(fc,"threadPoolSB"); 
		ConsumerRunnable c = new ConsumerRunnable(message,consumer);
    	tp.execute(c);
	}
	
	
    private class ConsumerRunnable implements Runnable 
    {
    	Message message;
    	Consumer consumer;
    	
    	public ConsumerRunnable(Message message, Consumer consumer)
    	{
    		this.message=message;
    		this.consumer=consumer;
    	}
    	
    	public void run()
    	{
    		this.consumer.onMessage(this.message);
    	}
    }
}
