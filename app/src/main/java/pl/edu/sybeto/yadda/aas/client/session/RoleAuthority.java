/*
 * Holds roles as tagged keys and reports its name as "ROLE"; a role counts as held when stored
 * under any type tag.
 */
package pl.edu.sybeto.yadda.aas.client.session;

import java.io.Serializable;

public class RoleAuthority extends AbstractTypedAuthority<String> implements Serializable {

	private static final long serialVersionUID = -2570213478843315045L;
	
	public static final String NAME = "ROLE";
	
	public RoleAuthority() {
		super();
	}

	/* (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.aas.client.session.SecurityAuthority#getName()
	 */
	@Override
	public String getName() {
		return NAME;
	}
	
	/* (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.aas.client.session.SecurityAuthority#hasAuthority(java.lang.String)
	 */
	@Override
	public boolean hasAuthority(String authority) {		
		// A role added only under a non-default tag still counts, since ANY_TYPE checks key
		// presence.
		return this.contains(authority, ANY_TYPE);
	}
	

	
	
}
