/*
 * Renders a changelog entry tree as text, one line per entry. The public method starts a recursive
 * walk that indents each level of children two spaces deeper.
 */
package pl.edu.sybeto.yadda.service2.keyword.changelog;

/**
 * Text forms of changelogs for logs and messages.
 */
public final class ChangeLogProcessorHelper {

    private ChangeLogProcessorHelper() {
    }

    /** One line per entry, children indented below their container. */
    public static String generateLog(ChangeLogEntry entry) {
        StringBuilder log = new StringBuilder();
        append(log, entry, "");
        return log.toString();
    }

    /**
     * Writes the entry's line, then recurses into its children with a longer indent.
     */
    private static void append(StringBuilder log, ChangeLogEntry entry, String indent) {
        // Null entries, including null children, add nothing.
        if (entry == null) {
            return;
        }
        // A MODIFIED entry for c1 at version v2 gives "MODIFIED c1 @v2"; a CREATED child d1 at v3
        // follows as "  CREATED d1 @v3".
        log.append(indent).append(entry.getOperationType()).append(' ')
                .append(entry.getChange() != null ? entry.getChange().getId() : null)
                .append(" @").append(entry.getVersion()).append('\n');
        // Only hierarchical entries with a non-null child list descend.
        if (entry instanceof HierarchicalChangeLogEntry && ((HierarchicalChangeLogEntry) entry).getChildren() != null) {
            for (ChangeLogEntry child : ((HierarchicalChangeLogEntry) entry).getChildren()) {
                append(log, child, indent + "  ");
            }
        }
    }
}
