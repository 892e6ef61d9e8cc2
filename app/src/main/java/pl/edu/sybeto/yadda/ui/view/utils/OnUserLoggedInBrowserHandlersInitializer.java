package pl.edu.sybeto.yadda.ui.view.utils;

import java.util.HashMap;
import java.util.Iterator;

import pl.edu.sybeto.yadda.ui.messaging.LocalConsumer;
import pl.edu.sybeto.yadda.ui.messaging.Message;
import pl.edu.sybeto.yadda.ui.messaging.application.events.UserLoggedInEvent;
import pl.edu.sybeto.yadda.ui.preferences.IUserPreferencesHandler;
import pl.edu.sybeto.yadda.ui.view.details.model.IBaseDetails;

/** 
 * <p>
 * A class that intends to catch relevant UserLoggedInEvent, which 
 * in turn initializes the relevant list and details handlers.
 * </p>
 * 
 * @see IBaseListHandler
 * @see IBaseDetails
*/
public class OnUserLoggedInBrowserHandlersInitializer implements LocalConsumer {
	
	private String id = getClass().getName();
	private IUserPreferencesHandler up;
	/**
	 * Keys are iterated as Strings; lists and details must be set before a login event arrives.
	 */
	private HashMap lists;
	private HashMap details;
	
	/**
	 * Any other message type is ignored.
	 */
	public void onMessage(Message message) {
		if (message instanceof UserLoggedInEvent) {
			initializeRegisteredIBaseListHandlers();
			initializeRegisteredIBaseDetailsHandlers();
		}
	}

	/**
	 * Every value in lists must be an IBaseListHandler or the cast fails. Buffers are reset before
	 * the page size is applied, so the next fetch uses the user's preferred list size.
	 */
	public void initializeRegisteredIBaseListHandlers() {
		Iterator<String> lhs = lists.keySet().iterator();			
		while (lhs.hasNext()) {
			IBaseListHandler lh = (IBaseListHandler)lists.get(lhs.next());
			lh.resetAllBuffers();
			lh.setItemsPerPage(up.getPreferences().getDisplay().getBrowseListSize());							
		}				
	}

	/**
	 * Every value in details must be an IBaseDetails. The show-reviews setting is copied from the
	 * user's display preferences.
	 */
	public void initializeRegisteredIBaseDetailsHandlers() {
		Iterator<String> lhs = details.keySet().iterator();			
		while (lhs.hasNext()) {
			IBaseDetails dh = (IBaseDetails)details.get(lhs.next());
			dh.setShowReviews(up.getPreferences().getDisplay().isShowReviews());
		}				
		
	}	
	/**
	 * @return the lists
	 */
	public HashMap getLists() {
		return lists;
	}

	/**
	 * @param lists the lists to set
	 */
	public void setLists(HashMap lists) {
		this.lists = lists;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the up
	 */
	public IUserPreferencesHandler getUp() {
		return up;
	}

	/**
	 * @param up the up to set
	 */
	public void setUp(IUserPreferencesHandler up) {
		this.up = up;
	}

	/**
	 * @return the details
	 */
	public HashMap getDetails() {
		return details;
	}

	/**
	 * @param details the details to set
	 */
	public void setDetails(HashMap details) {
		this.details = details;
	}

}
