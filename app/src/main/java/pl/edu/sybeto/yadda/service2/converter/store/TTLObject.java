/*
 * Immutable time-to-live held in milliseconds, built only through the seconds, minutes or hours
 * factories.
 */
package pl.edu.sybeto.yadda.service2.converter.store;

public class TTLObject {

	private final long ttl;
	
	private TTLObject(long ttl) {
		this.ttl = ttl;
	}
	
	public static TTLObject createTTLWithSecs(int ttlSecs) {
		// Multiplying by 1000L makes the arithmetic long, so large inputs do not overflow int;
		// createTTLWithHours(2) gives 2 * 1000 * 60 * 60 = 7,200,000 ms.
		return new TTLObject(ttlSecs * 1000L);
	}
	
	public static TTLObject createTTLWithMins(int ttlMins) {
		return new TTLObject(ttlMins * 1000L * 60);
	}
	
	public static TTLObject createTTLWithHours(int ttlHours) {
		return new TTLObject(ttlHours * 1000L * 60 * 60);
	}

	public long getTtl() {
		return ttl;
	}
	
}
