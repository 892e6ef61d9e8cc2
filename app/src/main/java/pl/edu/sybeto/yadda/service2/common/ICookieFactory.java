/*
 * Contract for turning an object into a serializable cookie with produce and back into the object
 * with consume.
 */
package pl.edu.sybeto.yadda.service2.common;

import java.io.Serializable;

public interface ICookieFactory <C extends Serializable, D> {

	public C produce(D object); 
	
	public D consume(C cookie);
	
}
