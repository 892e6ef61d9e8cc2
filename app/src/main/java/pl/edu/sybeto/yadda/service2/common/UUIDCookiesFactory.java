/*
 * Keeps objects in a map under random UUID strings. produce stores the object and returns its key,
 * and consume removes and returns the object, so each cookie can be redeemed only once.
 */
package pl.edu.sybeto.yadda.service2.common;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class UUIDCookiesFactory<D> implements ICookieFactory<String, D> {
	private Map<String, D> map = new ConcurrentHashMap<String, D>();
	
	public void setMap(Map<String, D> map) {
		this.map = map;
	}
	
	public D consume(String cookie) {
		// A repeated or unknown cookie gives null. With the default ConcurrentHashMap, a null
		// cookie throws NullPointerException.
		return map.remove(cookie);
	}

	public String produce(D object) {
		String cookie = UUID.randomUUID().toString();
		map.put(cookie, object);
		return cookie;
	}

}
