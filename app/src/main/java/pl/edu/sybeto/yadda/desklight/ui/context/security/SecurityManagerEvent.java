package pl.edu.sybeto.yadda.desklight.ui.context.security;

import java.util.EventObject;

/**
 * A change in the security database: a user, group or role added, altered or removed.
 */
public class SecurityManagerEvent extends EventObject {

    /** What happened to the subject. */
    public enum Type {
        ADDED, ALTERED, REMOVED
    }

    /** The kind of the subject. */
    public enum SubjectType {
        USER, GROUP, ROLE
    }

    private final Type type;
    private final SubjectType subjectType;
    private final String subjectId;

    /**
     * @param subject the changed object, also the source of the event
     */
    public SecurityManagerEvent(Type type, SubjectType subjectType, String subjectId, Object subject) {
        // EventObject throws IllegalArgumentException on a null source, so the subject must not be
        // null.
        super(subject);
        this.type = type;
        this.subjectType = subjectType;
        this.subjectId = subjectId;
    }

    public Type getType() {
        return type;
    }

    public SubjectType getSubjectType() {
        return subjectType;
    }

    public String getSubjectId() {
        return subjectId;
    }

    /**
     * Returns the same object as getSource.
     */
    public Object getSubject() {
        return getSource();
    }
}
