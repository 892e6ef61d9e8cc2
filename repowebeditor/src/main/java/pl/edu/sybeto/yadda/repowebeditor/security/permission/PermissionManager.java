package pl.edu.sybeto.yadda.repowebeditor.security.permission;

import pl.edu.sybeto.yadda.repowebeditor.model.user.WebUserDetails;

/**
 * Convenience overloads default to the current user, then WRITE, then JOURNAL_CHILD_ID.
 */
public interface PermissionManager {

	/**
	 * Sprawdza czy użytkownik posiada prawo do operacji na elemencie o danym id.
	 * 
	 * @param webUserDetails - dane usera, dla którego sprawdzamy uprawnienia
	 * @param operation rodzaj operacji jaka ma zostac wykonana
	 * @param id - identyfikator elementu, który jest przedmiotem operacji
	 * @param idTypes - typ podanego id (artykul/zeszyt/czasopismo)
	 * @return czy operacja <b>propably</b> zakończy się sukcesem
	 */
	boolean hasPermission(WebUserDetails webUserDetails, Operation operation, String id, IdTypes idTypes);

	boolean hasPermission(Operation operation, String id, IdTypes idTypes);

	boolean hasPermission(String id, IdTypes idTypes);
	
	boolean hasPermission(String id);

	/**
	 * Negation of hasPermission(id), for use in expressions.
	 */
	boolean hasNoPermission(String id);
}
