package pl.edu.sybeto.yadda.desklight.ui.browser;

/**
 * A place the browser can show: an object id, a query or a content file, as its subject.
 */
public class NavigationNode {

    private final Object subject;

    public NavigationNode(Object subject) {
        this.subject = subject;
    }

    public Object getSubject() {
        return subject;
    }

    @Override
    public boolean equals(Object o) {
        // Nodes are equal when their subjects are equal or both null. hashCode follows the same
        // rule, so nodes work as map keys.
        return o instanceof NavigationNode && (subject == null ? ((NavigationNode) o).subject == null
                : subject.equals(((NavigationNode) o).subject));
    }

    @Override
    public int hashCode() {
        return subject == null ? 0 : subject.hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(subject);
    }
}
