/*
 * Renders the message board popup over DWR as an HTML string from a JSF page, using the injected
 * MessageBoard for its state. The board must be set through setMb before any call.
 */
package pl.edu.sybeto.yadda.ui.dwr;

import java.io.IOException;
import java.io.Serializable;

import javax.servlet.ServletException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.directwebremoting.WebContextFactory;

import pl.edu.sybeto.yadda.ui.view.message.MessageBoard;

/**
 * Ajax facade for getting messages for message board popup.
 * 
 */
public class MessageBoardDWRFacade implements Serializable {
	private static final long serialVersionUID = 2997604293643845523L;
	
	private static final Log log = LogFactory.getLog(MessageBoardDWRFacade.class);

	private MessageBoard mb;
	

	
	
	/**
	 * Returns "" without rendering when the board reports no messages. resetByFilter runs only
	 * after a successful render, so a failed forward leaves the board untouched; the failure is
	 * logged and html stays "".
	 */
	public String getMessageBoard() {
		String url = "/WEB-INF/dwr/messageBoard/messageBoard.jsf";
		String html = "";
		try {
			if(mb.isUneMessagesEmpty())
				return "";
			html = WebContextFactory.get().forwardToString(url);
			mb.resetByFilter();					
		}catch (ServletException e) {
			     log.error("Cannot prepare messageBoard panel", e);
		}catch (IOException e) {
				 log.error("Cannot prepare messageBoard panel", e);
		}catch (Exception e) {
				 log.error("Cannot prepare messageBoard panel", e);
		}
		return html;
	}
	

	public MessageBoard getMb() {
		return mb;
	}

	public void setMb(MessageBoard mb) {
		this.mb = mb;
	}
}
