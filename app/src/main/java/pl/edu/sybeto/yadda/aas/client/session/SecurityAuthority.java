/*
 * Names one kind of authority and tests whether a string is held.
 */
package pl.edu.sybeto.yadda.aas.client.session;

import java.io.Serializable;

public interface SecurityAuthority extends Serializable {

	public String getName();
	
	public boolean hasAuthority(String authority);
	
}
