/*
 * Records one pending action for a user, keyed by an external user id and an md5 string, with a
 * creation time and an expiry window. The window defaults to DEFAULT_TIMEOUT and can be changed
 * through setTimeout. The timestamp must be set, either through the four-argument constructor,
 * setTimestamp or timestamp(), before isOutdated is called.
 */
package pl.edu.sybeto.yadda.ui.dao.user.model;

import java.util.Calendar;
import java.util.Date;

/**
 * Class containing information about action on user needed when sending mail 
 * to user like password with reminder. 
 * 
 */
public class Action
{
	/**
	 * Measured in milliseconds, as it is added to Date.getTime() in isOutdated.
	 */
	public final static long DEFAULT_TIMEOUT = 3600000; // 1 hour
	
	public enum ActionType {password_reminder, email_activation};
	
	private String userExtId;
	private String md5;
	private Date timestamp;
	private long timeout = DEFAULT_TIMEOUT;
	private ActionType type;
	
	public Action() {
	}
	
	public Action(String userExtId){
		this.userExtId=userExtId;
	}
	
	public Action(String userExtId, String md5, Date timestamp, ActionType type){
		this.userExtId=userExtId;
		this.md5=md5;
		this.timestamp=timestamp;
		this.type=type;
	}
	
	public boolean isOutdated(){
		Date now = new Date(Calendar.getInstance().getTimeInMillis());
		return isOutdated(now);
	}
	
	/**
	 * Outdated only once timestamp plus timeout lies strictly before now; with a timestamp of
	 * 10:00:00.000 and the default timeout, a now of 11:00:00.000 gives false and 11:00:00.001
	 * gives true.
	 */
	public boolean isOutdated(Date now){
		Date timeout = new Date(timestamp.getTime()+this.timeout);
		if(timeout.before(now))
			return true;
		return false;
	}
	
	/**
	 * Overwrites the stored timestamp with the current time and returns it, so calling it restarts
	 * the expiry window.
	 */
	public Date timestamp(){
		Calendar cal = Calendar.getInstance();
		timestamp = new Date(cal.getTimeInMillis());
		return timestamp;
	}

	public String getUserExtId() {
		return userExtId;
	}

	public void setUserExtId(String userExtId) {
		this.userExtId = userExtId;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public Date getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}

	public ActionType getType() {
		return type;
	}

	public void setType(ActionType type) {
		this.type = type;
	}
	
	public long getTimeout() {
		return timeout;
	}

	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}
}
