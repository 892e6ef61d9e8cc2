/*
 * Wraps a possibly null UserData and gives null-aware checks, credential lookups and attribute
 * access for the user. Only exists and notExists tolerate a null UserData; every other method
 * reads through it and needs it present. Attribute writes never change the user's current map in
 * place: they build a fresh HashMap and set it on the User.
 */
package pl.edu.sybeto.yadda.repowebeditor.security.model;

import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import pl.edu.sybeto.yadda.service2.user.credential.Credential;
import pl.edu.sybeto.yadda.service2.user.credential.LoginPasswordCredential;
import pl.edu.sybeto.yadda.service2.user.model.User;
import pl.edu.sybeto.yadda.service2.user.model.UserData;

public class UserWrapper {
	UserData userData;
	public UserWrapper(UserData userData) {
		this.userData = userData;
	}
	
	public boolean exists() {
		return !notExists();
	}

	public boolean notExists() {
		return userData == null;
	}

	/**
	 * Returns the first credential; an empty credential list makes get(0) throw
	 * IndexOutOfBoundsException.
	 */
	public Credential getOneCredential() {
		return userData.getCredentials().get(0);
	}
	
	/**
	 * Collects the ids of LoginPasswordCredential entries whose id does not end with the suffix,
	 * skipping other credential types; for ids "x-a" and "x-b" with suffix "-b" the result is
	 * ["x-a"].
	 */
	public List<String> getLoginPasswordCredentailsDifferThan(String credentailIdSuffix) {
		if (credentailIdSuffix == null) {
			return Collections.emptyList();
		}
		List<Credential> credentials = userData.getCredentials();
		List<String> credentialIds = new ArrayList<String>();
		for (Credential current : credentials) {
			// zmienic warunek na cos bardziej sensownego..
			if ((current instanceof LoginPasswordCredential) && (!current.getId().endsWith(credentailIdSuffix))) {
				credentialIds.add(current.getId());
			}
		}
		return credentialIds;
	}

	public String getId() {
		return userData.getId();
	}

	/**
	 * Later keys win: entries in attr overwrite old attributes that have the same key.
	 */
	public void addAllAttr(Map<String, String> attr) {
		Map<String, String> oldAttr = userData.getUser().getAttributes();
		if (oldAttr == null) {
			oldAttr = Collections.emptyMap();
		}
		Map<String, String> newAttr = Maps.newHashMap();
		newAttr.putAll(oldAttr);
		newAttr.putAll(attr);
		userData.getUser().setAttributes(newAttr );
	}
	
	public void addAttr(String key, String value) {
		// Copied into a HashMap because getAllAttr may return an immutable empty map.
		Map<String, String> attrs = Maps.newHashMap(getAllAttr());
		attrs.put(key, value);
		addAllAttr(attrs);
	}

	public String getEmail() {
		Map<String, String> attrs = getAllAttr();
		return attrs.get("email");
	}

	private Map<String, String> getAllAttr() {
		Map<String, String> attrs =  userData.getUser().getAttributes();
		if (attrs == null){
			attrs = Collections.emptyMap(); 
		}
		return attrs;
	}

	public User getUser() {
		return userData.getUser();
	}

	public boolean doesHaveEmail(String email) {
		return email.equals(getEmail());
	}

	public boolean doesNotHaveEmail(String email) {
		return ! doesHaveEmail(email);
	}

	public String getAttr(String attrName) {
	  	Map<String, String> allAttr = getAllAttr();
	  	return allAttr.get(attrName);
	}
}
