/*
 * Account management interface that exposes the user manager facade and the object rebuilder,
 * registers SecurityManagementListener objects, fires SecurityManagerEvent instances and creates
 * new user extids.
 */
package pl.edu.sybeto.yadda.desklight.ui.context;

import pl.edu.sybeto.yadda.aal.service2.IUserManagerServiceFacade;
import pl.edu.sybeto.yadda.desklight.model.reference.ObjectRebuilder;
import pl.edu.sybeto.yadda.desklight.ui.context.security.SecurityManagementListener;
import pl.edu.sybeto.yadda.desklight.ui.context.security.SecurityManagerEvent;

/**
 * Interfejs do zarządzania kontem użytkownika
 * 
 * 
 */
public interface SecurityManagementContext {

	/**
	 * Whether this context exists is one of the two conditions that let canEditUsers ask for the
	 * userManager/write permission.
	 */
	public IUserManagerServiceFacade getUserManagementService();

	public void addSecurityManagementListener(SecurityManagementListener listener);

	public void removeSecurityManagementListener(SecurityManagementListener listener);

	public void fireEvent(SecurityManagerEvent event);

	public ObjectRebuilder getObjectRebuilder();

    /** Generates new extid for an user. */ 
    public String newExtId();

}
