/*
 * Runs one health check of a repository: check() gets a context from the subclass hook, passes it
 * to each configured validator, gathers all returned issues into a dated ValidationResult and then
 * logs the context out. Any exception raised during the check becomes a result holding a single
 * FAILURE issue instead of reaching the caller. The context is kept in a field between checks and
 * handed back to the hook as the old context, and the monitor lets only one check use that field
 * at a time. destroy() releases the last stored context.
 */
package pl.edu.sybeto.yadda.remoting.watchdog.impl;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.BeanNameAware;
import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.yadda.remoting.watchdog.IRepositoryContext;
import pl.edu.sybeto.yadda.remoting.watchdog.IValidator;
import pl.edu.sybeto.yadda.remoting.watchdog.IWatchedRepository;
import pl.edu.sybeto.yadda.remoting.watchdog.ValidationIssue;
import pl.edu.sybeto.yadda.remoting.watchdog.ValidationResult;

public abstract class WatchedRepositoryBase<C extends IRepositoryContext> implements IWatchedRepository, BeanNameAware {

	String id;
	String description;
	long delay = 60;
	/**
	 * Starts between 0 and 29 inclusive unless setInitialDelay overrides it.
	 */
	long initialDelay = new Random().nextInt(30);
	boolean autoStart;
	List<IValidator<C>> validators = new LinkedList<IValidator<C>>();
	/**
	 * Stays null until the first successful hook call; after that it is the context offered back
	 * to the hook on the next check.
	 */
	C context = null;
	
	final Object monitor = new Object();
	
	/**
	 * Opens a connection to repository service and creates a new context or
	 * returns a previous one if it is still valid. In the latter case, the
	 * previously created context must remain untouched - also when this method
	 * throws an exception.
	 */
	protected abstract C checkAndBuildRepositoryContext(C oldContext) throws Exception;

	@Override
	public ValidationResult check() {
		try {
			synchronized (monitor) {
				// If the hook throws, the assignment never happens and the field keeps its
				// previous context.
				context = checkAndBuildRepositoryContext(context);
				
				List<ValidationIssue> issues = new LinkedList<ValidationIssue>();
				for (IValidator<C> validator: validators) {
					ValidationIssue[] issuePart = validator.validate(context);
					// A validator may return null, which is treated the same as an empty array.
					if (issuePart != null) {
						for (ValidationIssue issue : issuePart)
							issues.add(issue);
					}
				}
				// Reached only when the hook and every validator returned normally; the logged-out
				// context stays in the field for reuse by the next check.
				context.logout();
				return new ValidationResult(new Date(), issues);
			}

		} catch (Exception e) {
			// Exceptions from the hook, any validator or logout all end here, after the lock is
			// released, as a single FAILURE issue that carries the exception.
			List<ValidationIssue> issues = new LinkedList<ValidationIssue>();
			issues.add(new ValidationIssue(ValidationIssue.Level.FAILURE, "Exception has been raised when checking the repository", e));
			return new ValidationResult(new Date(), issues);
		}
	}

	@Override
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public long getDelay() {
		return delay;
	}

	public void setDelay(long delay) {
		this.delay = delay;
	}

	@Override
	public long getInitialDelay() {
		return initialDelay;
	}
	
	public void setInitialDelay(long initialDelay) {
		this.initialDelay = initialDelay;
	}
	
	@Required
	public void setValidators(List<IValidator<C>> validators) {
		this.validators = validators;
	}
	
	/**
	 * Spring calls this after setting properties, so the bean name replaces any id given through
	 * setId.
	 */
	public void setBeanName(String beanName) {
		this.id = beanName;
	}
	
	@Override
	public boolean isAutoStart() {
		return autoStart;
	}

	public void setAutoStart(boolean autoStart) {
		this.autoStart = autoStart;
	}

	@Override
	public void destroy() {
        try{	
        	// Failures while destroying the context are logged and never thrown.
        	if (context != null) {
        		context.destroy();
        	}
        }catch(Exception ex){
        	LoggerFactory.getLogger(WatchedRepositoryBase.class).error("Exception caught", ex);
        }
	}


}
