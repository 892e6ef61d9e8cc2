/*
 * Keeps selections in memory under string ids. Once the map holds size entries, it evicts the
 * least recently used one. Every public method locks the single mutex, and the private helpers
 * assume it is already held. The map and lruList are changed together, with the most recently
 * created or read id kept at the list's tail.
 */
package pl.edu.sybeto.yadda.ui.selection.impl;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import pl.edu.sybeto.yadda.ui.selection.Selection;
import pl.edu.sybeto.yadda.ui.selection.SelectionService;

/**
 * Simplest possible implementation. No serialization, no synchronization between servers, 
 * just collection of selections kept in memory as a map.
 * Least Recently Used is used to remove selections.
 *
 */
public class LocalSelectionService implements SelectionService {
	private int size = 25;
	private int counter = 0;
	private Map<String, Selection> selections = new HashMap<String, Selection>(size);
	private LinkedList<String> lruList = new LinkedList<String>();
	private Object mutex = new Object();
	
	@Override
	public Selection getSelection(String id) {
		synchronized (mutex) {
			if (selections.containsKey(id)) {
				// Moving the id to the tail marks it most recently used, so eviction takes the
				// list's head.
				upgradeLruList(id);
			}
			return selections.get(id);
		}
	}

	private void upgradeLruList(String id) {
		lruList.remove(id);
		lruList.add(id);
	}

	@Override
	public void removeSelection(String id) {
		synchronized (mutex) {
			remove(id);
		}
	}

	private void remove(String id) {
		lruList.remove(id);
		selections.remove(id);
	}

	@Override
	public Selection create() {
		synchronized (mutex) {
			String id = generateId();
			return addNewSelection(id);
		}
	}

	private Selection addNewSelection(String id) {
		Selection selection = new Selection();
		selections.put(id, selection);
		lruList.add(id);
		return selection;
	}

	@Override
	public Selection getSelection(String id, boolean createIfNotExists) {
		synchronized (mutex) {
			if (selections.containsKey(id)) {
				upgradeLruList(id);
				return selections.get(id);
			} else if (createIfNotExists) {
				// Room is made before the insert, so this path keeps the map at no more than size
				// entries.
				preparePlaceInMap();
				return addNewSelection(id);
			} else {
				return null;
			}
		}
	}

	private String generateId() {
		preparePlaceInMap();
		while(selections.containsKey(Integer.toString(counter))) {
			// Ids are counter values wrapped by size. With size 25 and ids 24 and 0 taken, a
			// counter of 24 ends at 1.
			counter = (counter + 1) % size;
		}
		return Integer.toString(counter);
	}

	private void preparePlaceInMap() {
		if (selections.size() >= size) {
			removeLeastRecentlyUsed();
		}
	}
	
	private void removeLeastRecentlyUsed() {
		String leastRecentlyUsed = lruList.getFirst();
		remove(leastRecentlyUsed);
	}
	
	
	@Override
	public void setSize(int size) {
		synchronized (mutex) {			
			// Existing entries are not evicted here; the new limit is checked only on the next
			// insert.
			this.size = size;
		}
	}

}
