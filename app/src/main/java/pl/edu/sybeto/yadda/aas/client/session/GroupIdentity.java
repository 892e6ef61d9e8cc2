/*
 * Holds group names as tagged keys, named "GROUP"; a group counts as held when stored under any
 * type tag.
 */
package pl.edu.sybeto.yadda.aas.client.session;

import java.io.Serializable;

public class GroupIdentity extends AbstractTypedAuthority<String> implements Serializable {

	private static final long serialVersionUID = 7196286127417554405L;
	
	public static final String NAME = "GROUP";
	
	public GroupIdentity() {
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
	public boolean hasAuthority(String identity) {		
		// ANY_TYPE ignores tags, so only the key's presence matters.
		return this.contains(identity, ANY_TYPE);
	}

	
}
