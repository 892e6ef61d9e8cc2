/*
 * Keeps the list of messages shown on the global message board, plus a separate list of user
 * notification events. Every addMessage overload builds a Message or ExceptionMessage, drops it if
 * its level is below logLevel, gives it the next number from messageCounter and puts it at the
 * front of messages. The methods that change messages, and isNotEmpty, hold a lock on that list.
 * onMessage collects UserNotificationsEvent objects into uneMessages, and resetByFilter removes
 * the ones already marked as displayed. The static getCurrentInstance methods look the board up as
 * the JSF variable "messageBoardSB".
 */
package pl.edu.sybeto.yadda.ui.view.message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;

import pl.edu.sybeto.yadda.ui.filters.reset.IResetableByFilter;
import pl.edu.sybeto.yadda.ui.messaging.LocalConsumer;
import pl.edu.sybeto.yadda.ui.messaging.application.events.notifications.UserNotificationsEvent;

/**
 * Used to display errors and warnings in global context.
 */
public class MessageBoard implements LocalConsumer, IResetableByFilter, Serializable {
	/**
	 * Starts as the fully qualified class name; getId returns it and setId may replace it.
	 */
	private String id = getClass().getName();
	/**
	 * Raw list of Message objects, newest first, because addMessage inserts at index 0.
	 */
	private List messages = new ArrayList();
	/**
	 * Filled by onMessage and pruned by resetByFilter; no method here locks this list.
	 */
	private List<UserNotificationsEvent> uneMessages = new ArrayList<UserNotificationsEvent>();;
	/**
	 * clear does not reset this, so ids keep growing across clears (0, 1, 2, ...).
	 */
	private int messageCounter = 0;
	private boolean visible = false;
	
	/**
	 * Levels rise with severity; a message is kept only when its level is at least logLevel.
	 */
	public static final int LEVEL_DEBUG = 0;
	public static final int LEVEL_INFO = 1;
	public static final int LEVEL_WARN = 2;
	public static final int LEVEL_ERROR = 3;
	public static final int LEVEL_FATAL = 4;
	
	/**
	 * With the INFO default, a DEBUG message is dropped, because 1 > 0 makes addMessage return
	 * early.
	 */
	private int logLevel = LEVEL_INFO;
	
	/**
	 * The cast assumes the variable resolves to a MessageBoard.
	 */
	public static MessageBoard getCurrentInstance() {
        FacesContext facesContext = FacesContext.getCurrentInstance();
        return (MessageBoard)facesContext.getApplication().getVariableResolver().
    	    		resolveVariable( facesContext, "messageBoardSB");
	}
	
    /**
     * The same lookup, for callers that already hold a FacesContext.
     */
    public static MessageBoard getCurrentInstance(FacesContext facesContext) {
        return (MessageBoard)facesContext.getApplication().getVariableResolver().
    	    		resolveVariable( facesContext, "messageBoardSB");
	}
	
	/**
	 * Returns the live list rather than a copy, so changes made by the caller show on the board.
	 */
	public List getMessages() {
		return messages;
	}
	
	/**
	 * Hides the board and empties the list under its lock.
	 */
	public void clear() {
		visible = false;
		synchronized (messages) {
			messages.clear();
		}	
	}

	public int getCount() {
		return messages.size();
	}

	public boolean isNotEmpty() {
		boolean ret = false;
		synchronized (messages) {
			ret = messages.size()>0;
		}
		return ret;
	}
	
	/**
	 * Returning null as the outcome keeps JSF on the current view.
	 */
	public String doClear() {
		clear();
		return null;
	}
		
	/**
	 * The level check here also covers Message objects passed in directly; the other overloads
	 * check first so they can skip building a message.
	 */
	public void addMessage(Message message) {
		if (logLevel > message.getLevel())
			return;
		message.setId(messageCounter++);
		synchronized (messages) {
			messages.add(0, message);
		}
	}

	/**
	 * Index 0 is the most recently added message.
	 */
	public void deleteMessage(int index) {
		synchronized (messages) {
			messages.remove(index);
		}
	}

	/**
	 * Removes the first element equal to message.
	 */
	public void deleteMessage(Message message) {
		synchronized (messages) {
			messages.remove(message);
		}
	}
	
	public void addMessage(int level, String info) {
		if (logLevel > level)
			return;
		Message message = new Message();
		message.setTitle(info);
		message.setLevel(level);
		addMessage(message);
	}
	
	public void addMessage(int level, String info, String description) {
		if (logLevel > level)
			return;
		Message message = new Message();
		message.setTitle(info);
		message.setLevel(level);
		message.setDescription(description);
		addMessage(message);
	}
	
	/**
	 * Always at ERROR level, so it is dropped only when logLevel is FATAL. For an exception with
	 * message "x" and no cause, the title is "Error: x; Caused by: not available".
	 */
	public void addMessage(Exception e) {
		if (logLevel > LEVEL_ERROR)
			return;
		ExceptionMessage message = new ExceptionMessage();
		String sMessage = "not available";
		String causeMessage = "not available";
		if (e.getMessage()!=null)
			sMessage = e.getMessage();
		if ((e.getCause()!=null) && (e.getCause().getMessage() != null))
			causeMessage = e.getCause().getMessage();
		message.setTitle("Error: " + sMessage + "; " + "Caused by: " + causeMessage);
		message.setDescription("");
		message.setLevel(LEVEL_ERROR);
		message.setException(e);
		addMessage(message);
	}
	
	/**
	 * Has no early level check. FATAL is the highest defined level, so the check in
	 * addMessage(Message) keeps it for any defined logLevel.
	 */
	public void addMessage(String info, Exception e) {
		ExceptionMessage message = new ExceptionMessage();
		String sMessage = "not available";
		String causeMessage = "not available";
		if (e.getMessage()!=null)
			sMessage = e.getMessage();
		if ((e.getCause()!=null) && (e.getCause().getMessage() != null))
			causeMessage = e.getCause().getMessage();
		message.setTitle(info);
		message.setDescription("Error: " + sMessage + "; " + "Caused by: " + causeMessage);
		message.setLevel(LEVEL_FATAL);
		message.setException(e);
		addMessage(message);
	}
	
	/**
	 * The title joins info with both texts, and the description repeats only the error and cause
	 * part.
	 */
	public void addMessage(int level, String info, Exception e) {
		if (logLevel > level)
			return;
		ExceptionMessage message = new ExceptionMessage();
		String sMessage = "not available";
		String causeMessage = "not available";
		if (e.getMessage()!=null)
			sMessage = e.getMessage();
		if ((e.getCause()!=null) && (e.getCause().getMessage() != null))
			causeMessage = e.getCause().getMessage();
		message.setTitle(info + "; More info: " + sMessage + "; " + "Caused by: " + causeMessage);
		message.setDescription("Error: " + sMessage + "; " + "Caused by: " + causeMessage);
			message.setLevel(level);
		message.setException(e);
		addMessage(message);
	}
	
	public boolean isVisible() {
		return visible;
	}
	
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	public void toggleVisible() {
		visible = !visible;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Any other message type is ignored.
	 */
	public void onMessage(pl.edu.sybeto.yadda.ui.messaging.Message message) {
		if (message instanceof UserNotificationsEvent) {
			UserNotificationsEvent une = (UserNotificationsEvent) message;
			uneMessages.add(une);
		}
	}

	public List<UserNotificationsEvent> getUneMessages() {
		return uneMessages;
	}

	/**
	 * Matches go into a separate list and are removed afterwards. Removing inside the index loop
	 * would shift the list and skip elements. Events not yet displayed stay.
	 */
	public void resetByFilter() {
		List rem = new ArrayList();
		for (int i = 0; i < uneMessages.size(); i++) {
			UserNotificationsEvent une = uneMessages.get(i);
			if (une.isDisplayedInMessageBoard()) {
				rem.add(une);
			}
		}
		uneMessages.removeAll(rem);
	}

	public boolean isUneMessagesEmpty() {
		return uneMessages.isEmpty();
	}
	
}
