package pl.edu.sybeto.yadda.repowebeditor.security.permission;

/**
 * Enum that list possible options of ids that can be sended to permission manager
 * to distinct which journal id should be resolved for given id
 *
 */
public enum IdTypes {
	/**
	 * Each value selects the resolver that maps an id to its journal id.
	 */
	ARTICLE_ID, ISSUE_ID, JOURNAL_ID, JOURNAL_CHILD_ID;

}
