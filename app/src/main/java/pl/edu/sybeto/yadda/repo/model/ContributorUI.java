/*
 * Holds a contributor's display data plus counts of works by kind, which arrive as a raw set of
 * ContributorCount objects and are indexed by name into a map on first read. Once that map exists,
 * a set assigned later is not seen until countSetToMap runs again.
 */
package pl.edu.sybeto.yadda.repo.model;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import pl.edu.sybeto.yadda.common.text.IsoLatin1PolishAccentFilterUtil;

/**
 * Contributor of an element.
 */
public class ContributorUI {

	/**
	 * Numeric id, separate from the string gid; -1 until set.
	 */
	private long realid = -1;
	private String gid;
	private String title;
	private String firstName;
	private String lastName;
	private String role;
	private Set countSet;
	private Map<String,ContributorCount> countMap;
	private String address;

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	
	/**
	 * getId/setId and getGid/setGid read and write the same gid field.
	 */
	public String getId() {
		return gid;
	}

	public void setId(String id) {
		this.gid = id;
	}
	
    public String getGid() {
        return gid;
    }

    public void setGid(String id) {
        this.gid = id;
    }
	


	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getIsoTitle() {
		if (title == null)
			return null;
		// A null title gives null rather than an empty string.
		return IsoLatin1PolishAccentFilterUtil.removeAccents(title);
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Map<String,ContributorCount> getCountMap(){
		return countMap;
	}
	
	public int getArticleCount(){
		if (countMap == null)
			countSetToMap();
		// A missing "article" entry gives 0, as does a null countSet, since countSetToMap then
		// builds an empty map.
		if (!countMap.containsKey("article"))
			return 0;
		return countMap.get("article").getCount();
	}
	
	public int getBookCount(){
		if (countMap == null)
			countSetToMap();
		if (!countMap.containsKey("book"))
			return 0;
		return countMap.get("book").getCount();
	}

	public int getAllCount(){
		if (countMap == null)
			countSetToMap();
		if (!countMap.containsKey("*"))
			return 0;
		return countMap.get("*").getCount();
	}

	public Set getCountSet() {
		if(countSet == null) {
			// The empty set is new on each call and never stored, so adding to it does not change
			// this object.
			return new HashSet(0);
		}
		return countSet;
	}

	public void setCountSet(Set countSet) {
		this.countSet = countSet;
	}
		
	public void countSetToMap() {
		if(countSet != null) {
			// Each call replaces the map; two counts with the same name leave whichever the
			// iterator reaches last, and a non-ContributorCount element makes the cast throw.
			countMap = new HashMap<String,ContributorCount>(countSet.size());
		Iterator sc = countSet.iterator();
		while (sc.hasNext()) {
			ContributorCount cc = (ContributorCount)sc.next();
			countMap.put(cc.getName(),cc);
		}
		}
		else {
	        countMap = new HashMap<String,ContributorCount>(0);
		}
	}

	
	public void setCountMap(Map<String,ContributorCount> countMap){
		this.countMap = countMap;
	}

	public long getRealid() {
		return realid;
	}

	public void setRealid(long _id) {
		this.realid = _id;
	}

	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}
	
}
