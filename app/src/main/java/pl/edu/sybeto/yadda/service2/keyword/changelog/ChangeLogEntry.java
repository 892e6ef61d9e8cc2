package pl.edu.sybeto.yadda.service2.keyword.changelog;

import java.io.Serializable;

import pl.edu.sybeto.yadda.service2.keyword.IIdentifiableKeywordObject;

/**
 * One change of a keyword object: the object as it is after the change (or as it was, for a
 * deletion), what happened to it, and the version the change produced.
 */
public class ChangeLogEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Constant names appear verbatim in generateLog output.
     */
    public enum OperationType {
        CREATED, MODIFIED, DELETED
    }

    private final IIdentifiableKeywordObject change;
    private final OperationType operationType;
    private final String version;

    /**
     * Fields are final, but the change object is held by reference, so later changes to it show in
     * the entry.
     */
    public ChangeLogEntry(IIdentifiableKeywordObject change, OperationType operationType, String version) {
        this.change = change;
        this.operationType = operationType;
        this.version = version;
    }

    public IIdentifiableKeywordObject getChange() {
        return change;
    }

    public OperationType getOperationType() {
        return operationType;
    }

    public String getVersion() {
        return version;
    }
}
