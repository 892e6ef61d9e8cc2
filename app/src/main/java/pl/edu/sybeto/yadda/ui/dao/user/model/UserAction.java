/*
 * Indexes the same Action objects twice, by external user id and by md5, so an action can be found
 * from either key. putAction keeps at most one action per user id by removing the previous
 * action's entries from both maps first. purge drops only outdated password_reminder actions, and
 * it does so from each map separately. email_activation actions leave only through removeAction or
 * purgeAll.
 */
package pl.edu.sybeto.yadda.ui.dao.user.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 
 * Class for handling Action object.
 *
 */
public class UserAction {
	private Map<String,Action> userExtIDAction = new HashMap<String,Action>();
	private Map<String,Action> userMD5Action = new HashMap<String,Action>();
	
	/**
	 * Cleans up first, so the old md5 of a replaced action no longer resolves to anything.
	 */
	public void putAction(Action action){
		Action a =userExtIDAction.get(action.getUserExtId());
		if(a!=null){
			userMD5Action.remove(a.getMd5());
			userExtIDAction.remove(a.getUserExtId());
		}
		userExtIDAction.put(action.getUserExtId(), action);
		userMD5Action.put(action.getMd5(), action);
	}
	
	/**
	 * Removes only the keys the given action carries; a null action or null keys are skipped.
	 */
	public void removeAction(Action action){
		if(action!=null){
			if(action.getUserExtId()!=null)
				userExtIDAction.remove(action.getUserExtId());
			if(action.getMd5()!=null)
				userMD5Action.remove(action.getMd5());
		}
	}
	
	/**
	 * Uses Iterator.remove so entries can be dropped during the walk without a
	 * ConcurrentModificationException; each stored reminder needs a non-null timestamp for
	 * isOutdated.
	 */
	public void purge(){
		for(Iterator<String> it = userExtIDAction.keySet().iterator(); it.hasNext();){
			String k = it.next();
			Action act = userExtIDAction.get(k);
			if(act!=null && act.getType()==Action.ActionType.password_reminder && act.isOutdated())
				it.remove();
		}
		for(Iterator<String> it = userMD5Action.keySet().iterator(); it.hasNext();){
			String k = it.next();
			Action act = userMD5Action.get(k);
			if(act!=null && act.getType()==Action.ActionType.password_reminder && act.isOutdated())
				it.remove();
		}
	}
	
	public void purgeAll(){
		userExtIDAction.clear();
		userMD5Action.clear();
	}
	
	/**
	 * Lists an action only if its md5 still maps to some action in the md5 index.
	 */
	public List<Action> listActions(){
		List<Action> actList = new ArrayList<Action>();
		for(String k: userExtIDAction.keySet()){
			Action act = userExtIDAction.get(k);
			if(act!=null && userMD5Action.get(act.getMd5())!=null)
				actList.add(act);
		}
		return actList;
	}
	
	public Action getActionByUserExtId(String userExtId){
		return userExtIDAction.get(userExtId);
	}
	
	public Action getActionByMD5(String md5){
		return userMD5Action.get(md5);
	}	
}
