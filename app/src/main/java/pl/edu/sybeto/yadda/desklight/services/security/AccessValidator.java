package pl.edu.sybeto.yadda.desklight.services.security;

/**
 * Tells whether the logged-in user may perform an operation of a service.
 */
public interface AccessValidator {

    /**
     * @param service the service, e.g. "editor", "keyword", "userManager"
     * @param operation the operation, e.g. "write"
     */
    boolean haveAccess(String service, String operation);

    /**
     * Like {@link #haveAccess(String, String)}, for one object: its type (e.g. "ELEMENT",
     * "INSTITUTION"), hierarchy, level, id and the ids of its ancestors (any may be null).
     */
    boolean haveAccessToObject(String service, String operation, String objectType, String hierarchyId,
            String levelId, String objectId, String[] ancestorIds);
}
