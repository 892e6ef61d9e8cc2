/*
 * Keeps a browsing history as a position-indexed map with a cursor that points one past the
 * current entry, so callers can step back, step forward or jump to the first entry.
 */
package pl.edu.sybeto.yadda.ui.content;

import java.util.HashMap;
import java.util.Map;

public class ContentNavigationManager {

	private Map<Integer, String> history;
	private int currentHistoryPosition = 0;
	
	public ContentNavigationManager(){
		history = new HashMap<Integer, String>();
	}
	
	/**
	 * Overwrites the slot at the cursor and advances it, leaving any later entries in place.
	 */
	public void addCurrentContent(String contentId){
		history.put(currentHistoryPosition, contentId);
		currentHistoryPosition ++;
	}
	
	public String getPreviousContent(){
		// The current entry sits at cursor-1, so stepping back needs an entry at cursor-2; e.g.
		// after visits A and B (cursor 2), it returns A and leaves the cursor at 1.
		if(history.get(currentHistoryPosition - 2) != null){
			currentHistoryPosition --;
			return history.get(currentHistoryPosition - 1);
		}
		
		return null;
	}
	
	public String getNextContent(){
		// Moving forward needs an entry at the cursor, which exists only after stepping back.
		if(history.get(currentHistoryPosition) != null){
			currentHistoryPosition ++;
			return history.get(currentHistoryPosition - 1);
		}
		return null;
	}

	public String getStartingContent(){
		if(history.get(0) != null){
			currentHistoryPosition = 1;
			return history.get(0);
		}
		return null;
	}
	
	
	
}
