/*
 * User management interface built on user catalog and user editor facades. It also reports the
 * current user name, the catalog domain and the editor access level, and exposes an Executor for
 * tasks. Listener registration and event firing mirror SecurityManagementContext. Like the first
 * context, its presence lets canEditUsers go on to the permission check.
 */
package pl.edu.sybeto.yadda.desklight.ui.context;

import java.util.concurrent.Executor;

import pl.edu.sybeto.yadda.aas.usercatalog.service.IUserCatalogFacade;
import pl.edu.sybeto.yadda.aas.usercatalog.service.IUserEditorFacade;
import pl.edu.sybeto.yadda.desklight.ui.context.security.SecurityManagementListener;
import pl.edu.sybeto.yadda.desklight.ui.context.security.SecurityManagerEvent;

public interface SecurityManagementContext2 {

	public EditorAccessLevel getAccessLevel();

	public String getCurrentUserName();

	public CatalogDomain getCatalogDomain();

	public IUserCatalogFacade getUserCatalog();

	public IUserEditorFacade getUserEditor();

	public void addSecurityManagementListener(SecurityManagementListener listener);

	public void removeSecurityManagementListener(SecurityManagementListener listener);

	public void fireEvent(SecurityManagerEvent event);

	/**
	 * A separate notification that the user database was reloaded, next to the general fireEvent.
	 */
	public void fireDatabaseReloaded();

	public Executor getTaskExecutor();

	public enum CatalogDomain {
		DL, WEB
	}

	public enum EditorAccessLevel {
		
		USER,
		LIMITED_ADMIN,
		ADMIN

	}
}
