/*
 * Decides whether a user may act on a repository element. The shorter overloads fill in defaults
 * in turn: one id means JOURNAL_CHILD_ID, no operation means WRITE, and no user means the one from
 * AuthenticationAccessor. READ, and any other operation, is granted outright. WRITE is granted to
 * editors, or to users allowed for the journal that the id resolves to through the
 * JournalIdResolver chosen by the id type.
 */
package pl.edu.sybeto.yadda.repowebeditor.security.permission;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.repowebeditor.model.user.WebUserDetails;
import pl.edu.sybeto.yadda.repowebeditor.security.AuthenticationAccessor;
import pl.edu.sybeto.yadda.repowebeditor.security.permission.resolvers.JournalIdResolver;
import pl.edu.sybeto.yadda.repowebeditor.security.permission.resolvers.JournalIdResolverFactory;

public class DefaultPermissionManager implements PermissionManager {
	
	private Logger logger = LoggerFactory.getLogger(DefaultPermissionManager.class);
	
	private JournalIdResolverFactory journalIdResolverFactory;
	private AuthenticationAccessor authenticationAccessor;

	public DefaultPermissionManager(JournalIdResolverFactory journalIdResolverFactory,
            AuthenticationAccessor authenticationAccessor) {
		this.journalIdResolverFactory = journalIdResolverFactory;
		this.authenticationAccessor = authenticationAccessor;
    }

	@Override
    public boolean hasPermission(WebUserDetails webUserDetails, Operation operation, String id, IdTypes idType) {
		logger.debug("calculate permission for id: {}, operation: {}", id, operation);
		switch (operation) {
		case READ:
			return true;
		case WRITE:
			return hasWritePermissionFor(webUserDetails, id, idType);
		default:
			return true;
		}
        
    }

	/**
	 * For a non-editor, the IdTypes value picks the resolver from the factory, the resolver maps
	 * the id to a journal id, and only that journal id is passed to isAllowed.
	 */
	private boolean hasWritePermissionFor(WebUserDetails webUserDetails, String id, IdTypes idType) {
		// editor can edit everything
		if (webUserDetails.isEditor()) {
			return true;
		}
		// regular journal publisher can edit only his journals data
		JournalIdResolver journalIdResolver = journalIdResolverFactory.getInstance(idType);
		String journalId = journalIdResolver.extractJournalIdFor(id);
		return webUserDetails.isAllowed(journalId);
    }

	@Override
    public boolean hasPermission(Operation operation, String id, IdTypes idType) {
		WebUserDetails webUserDetails = authenticationAccessor.getUser();
		// No authenticated user means no permission, whatever the operation, even READ.
		if (webUserDetails == null) {
			return false;
		}
		return hasPermission(webUserDetails, operation, id, idType);
    }

	@Override
    public boolean hasPermission(String id, IdTypes idType) {
		return hasPermission(Operation.WRITE, id, idType);
    }

	@Override
    public boolean hasPermission(String id) {
		return hasPermission(id, IdTypes.JOURNAL_CHILD_ID);
	}

	@Override
    public boolean hasNoPermission(String id) {
		return ! hasPermission(id);
	}

}
