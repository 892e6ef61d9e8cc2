package pl.edu.sybeto.yadda.aas.usercatalog.service;

import pl.edu.sybeto.yadda.service2.GenericRequest;

/**
 * Asks the user catalog for the first page of its objects of one type, optionally only those whose
 * name matches a pattern.
 */
public class BrowseSecurityObjectsRequest extends GenericRequest {

    private static final long serialVersionUID = 1L;

    private final SecurityObjectType type;
    /**
     * A null pattern matches every name. Otherwise '*' and '%' match any text and the whole name
     * must match.
     */
    private final String namePattern;
    /**
     * Defaults to 0. The implementation treats zero or less as no limit, which puts every match on
     * one page.
     */
    private int limit;
    /**
     * Defaults to false, so passwords are left out unless asked for.
     */
    private boolean loadPasswords;

    public BrowseSecurityObjectsRequest(SecurityObjectType type, String namePattern) {
        this.type = type;
        this.namePattern = namePattern;
    }

    public SecurityObjectType getType() {
        return type;
    }

    public String getNamePattern() {
        return namePattern;
    }

    public int getLimit() {
        return limit;
    }

    /** Largest number of objects on a page. */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    public boolean isLoadPasswords() {
        return loadPasswords;
    }

    /** Whether users come with their passwords. */
    public void setLoadPasswords(boolean loadPasswords) {
        this.loadPasswords = loadPasswords;
    }
}
