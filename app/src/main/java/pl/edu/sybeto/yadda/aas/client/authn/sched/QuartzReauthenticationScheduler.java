/*
 * Schedules a single reauthentication of a service shortly before its SAML assertion expires.
 * scheduleReauthentication converts the assertion's NotOnOrAfter into local time, using the
 * injected clock's offset and a safety margin. It then deletes any job held under the fixed name
 * and group, and registers a one-shot trigger whose job calls reauthenticateService on the given
 * authenticator with the assertion ID. The constructor obtains and starts the Quartz scheduler.
 * setDateTimeProvider must be called before scheduling, because both the logging and the time
 * calculation read that provider.
 */
package pl.edu.sybeto.yadda.aas.client.authn.sched;

import java.util.Date;

import org.apache.log4j.Logger;
import org.joda.time.DateTime;
import org.opensaml.lite.saml2.core.Assertion;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SchedulerFactory;
import org.quartz.impl.StdSchedulerFactory;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.scheduling.quartz.MethodInvokingJobDetailFactoryBean;
import org.springframework.scheduling.quartz.SimpleTriggerBean;

import pl.edu.sybeto.yadda.aas.client.authn.IServiceAuthenticator;
import pl.edu.sybeto.yadda.aas.client.authn.ServiceAuthenticatorException;
import pl.edu.sybeto.yadda.aas.timesync.IDateTimeProvider;

/**
 * Uses Quartz library to schedule reauthentication.
 */
public class QuartzReauthenticationScheduler implements IReauthenticationScheduler {

	private final Logger log = Logger.getLogger(getClass());

	/**
	 * Default name of the quartz job.
	 */
	private static final String LOCAL_JOB_NAME = "authn_job";
	
	/**
	 * Default name of the quartz job group.
	 */
	private static final String LOCAL_GROUP_NAME = "authn_group";
	
	/**
	 * Default name of the quartz trigger.
	 */
	private static final String LOCAL_TRIGGER_NAME = "authn_trigger";
	
	/**
	 * Name of ServiceAuthenticator's method responsible for reauthentication.
	 */
	private static final String REAUTHN_METHOD_NAME = "reauthenticateService";
	
	/**
	 * Default number of seconds before assertion expiration when reauthentication is run.
	 */
	private static final int DEFAULT_REAUTHN_TIME_BEFORE_EXP_SECS = 10;
	
	/**
	 * Reference clock; its difference from the local clock is removed when turning the expiry into
	 * a Quartz start time.
	 */
	private IDateTimeProvider dateTimeProvider;
	
	/**
	 * Seconds before the converted expiry at which the job fires; 10 unless changed through the
	 * setter.
	 */
	private int reauthnTimeBeforeExpirationSecs = DEFAULT_REAUTHN_TIME_BEFORE_EXP_SECS;
	
	private Scheduler scheduler;

	
	public QuartzReauthenticationScheduler()
	throws SchedulerException {
		SchedulerFactory schedulerFactory = new StdSchedulerFactory();
		
		scheduler = schedulerFactory.getScheduler();
		scheduler.start();
	}
	
	@Override
	public void scheduleReauthentication(Assertion assertion, IServiceAuthenticator authenticatorToUse)
	throws ServiceAuthenticatorException {
		Date reauthnTime = evaluateReauthenticationTime(assertion);
		if(reauthnTime != null) {
			try {
				log.debug("scheduling next reauthentication to " + reauthnTime + ", current time: " + new Date(dateTimeProvider.getCurrentDateTime().getMillis()));

				// remove any possible existing job
				scheduler.deleteJob(LOCAL_JOB_NAME, LOCAL_GROUP_NAME);
				
				// schedule reauthentication
				SimpleTriggerBean simpleTriggerBean = new SimpleTriggerBean();
				simpleTriggerBean.setName(LOCAL_TRIGGER_NAME);
				simpleTriggerBean.setStartTime(reauthnTime);
				simpleTriggerBean.setRepeatInterval(0); // don't repeat
				simpleTriggerBean.setRepeatCount(0); // don't repeat
				
				// The job reuses the fixed name and group deleted above; without that deletion
				// Quartz would refuse to store a second job under the same name.
				scheduler.scheduleJob(createJobDetail(authenticatorToUse, assertion.getID()), simpleTriggerBean);
			} catch (SchedulerException e) {
				throw new ServiceAuthenticatorException("Exception occured when scheduling reauthentication!", e);
			} catch (ClassNotFoundException e) {
				throw new ServiceAuthenticatorException("Exception occured when scheduling reauthentication!", e);
			} catch (NoSuchMethodException e) {
				throw new ServiceAuthenticatorException("Exception occured when scheduling reauthentication!", e);
			}
		} else {			
			// Reached when the assertion, its conditions or its NotOnOrAfter is null; nothing is
			// deleted or scheduled and no exception is raised.
			log.error("cannot schedule reauthentication: couldn't calculate reauthn time! Possible cause: null assertion");
		}
	}

	/**
	 * Creates Quartz job. 
	 * 
	 * @param serviceAuthenticator authenticator whose method should be run by this job
	 * @param serviceAssertionId assertion which should be replaced during reauthentication
	 */
	protected JobDetail createJobDetail(final IServiceAuthenticator serviceAuthenticator, final String serviceAssertionId) 
	throws ClassNotFoundException, NoSuchMethodException {
		
		// When the trigger fires, the job calls reauthenticateService on the authenticator with
		// the assertion ID as its only argument.
		MethodInvokingJobDetailFactoryBean jobDetailFactory = new MethodInvokingJobDetailFactoryBean();
		jobDetailFactory.setName(LOCAL_JOB_NAME);
		jobDetailFactory.setGroup(LOCAL_GROUP_NAME);
		jobDetailFactory.setTargetObject(serviceAuthenticator);
		jobDetailFactory.setTargetMethod(REAUTHN_METHOD_NAME);
		jobDetailFactory.setArguments(new Object[] {serviceAssertionId});
		// Must precede getObject: it resolves the target method, throwing NoSuchMethodException
		// when none matches, and creates the JobDetail returned below.
		jobDetailFactory.afterPropertiesSet();
		
		return (JobDetail) jobDetailFactory.getObject();
	}
	
	/**
	 * Calculates reauthentication time without scheduling reauthentication.
	 */
	protected Date evaluateReauthenticationTime(Assertion assertion) {
		if(assertion != null && assertion.getConditions() != null && assertion.getConditions().getNotOnOrAfter() != null) {
			// amount of milliseconds we should subtract from expiration date
			final long timeOffsetDelayMs = dateTimeProvider.getCurrentDateTime().minus(new DateTime().getMillis()).getMillis();
			
			// minus(long) leaves provider time minus local time in the result, and subtracting
			// that offset moves the expiry onto the local clock that Quartz fires by. Example:
			// NotOnOrAfter 1,000,000 ms, provider 2,000 ms ahead and the default 10 s margin give
			// 1,000,000 - 2,000 - 10,000 = 988,000 ms.
			return new Date(assertion.getConditions().getNotOnOrAfter().getMillis() - timeOffsetDelayMs - reauthnTimeBeforeExpirationSecs * 1000);
		} else {			
			return null;
		}
	}
	
	/**
	 * Not range-checked: 0 fires at the converted expiry and a negative value fires after it.
	 */
	public void setReauthnTimeBeforeExpirationSecs(int reauthnTimeBeforeExpirationSecs) {
		this.reauthnTimeBeforeExpirationSecs = reauthnTimeBeforeExpirationSecs;
	}
	
	@Required
	public void setDateTimeProvider(IDateTimeProvider dateTimeProvider) {
		this.dateTimeProvider = dateTimeProvider;
	}
	
}
