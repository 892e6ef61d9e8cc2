/*
 * Licence authority backed directly by a string hash set: hasAuthority is plain membership,
 * licences are added and removed with the inherited set methods, and the name is "LICENSE".
 */
package pl.edu.sybeto.yadda.aas.client.session;

import java.io.Serializable;
import java.util.HashSet;

public class LicenseAuthority extends HashSet<String> implements SecurityAuthority, Serializable {

	private static final long serialVersionUID = 6395027503441627301L;
	
	public static final String NAME = "LICENSE";
	
	public LicenseAuthority() {
		super();
	}

	public String getName() {
		return NAME;
	}

	/* (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.aas.client.session.SecurityAuthority#hasAuthority(java.lang.String)
	 */
	public boolean hasAuthority(String authority) {		
		return this.contains(authority);
	}
	
	
}
