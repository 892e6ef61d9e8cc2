package pl.edu.sybeto.yadda.service2.keyword.changelog;

import java.util.ArrayList;
import java.util.List;

import pl.edu.sybeto.yadda.service2.keyword.IIdentifiableKeywordObject;

/**
 * Change of a container (collection or dictionary) with the changes of its children. When the
 * children's changes were too many to send, {@link #isMaxChangelogSizeLimitExceeded()} is set and
 * the receiver reloads the container instead.
 */
public class HierarchicalChangeLogEntry extends ChangeLogEntry {

    private static final long serialVersionUID = 1L;

    /**
     * Starts empty, not null, but setChildren may still set null, which generateLog tolerates. The
     * list is returned live, so callers add children through getChildren.
     */
    private List<ChangeLogEntry> children = new ArrayList<ChangeLogEntry>();
    /**
     * False by default, so an entry built without setting it counts as complete.
     */
    private boolean maxChangelogSizeLimitExceeded;

    public HierarchicalChangeLogEntry(IIdentifiableKeywordObject change, OperationType operationType, String version) {
        super(change, operationType, version);
    }

    public List<ChangeLogEntry> getChildren() {
        return children;
    }

    public void setChildren(List<ChangeLogEntry> children) {
        this.children = children;
    }

    public boolean isMaxChangelogSizeLimitExceeded() {
        return maxChangelogSizeLimitExceeded;
    }

    public void setMaxChangelogSizeLimitExceeded(boolean maxChangelogSizeLimitExceeded) {
        this.maxChangelogSizeLimitExceeded = maxChangelogSizeLimitExceeded;
    }
}
