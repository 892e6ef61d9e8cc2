package pl.edu.sybeto.yadda.service2;

/**
 * An object of the versioned archive with its main content (a tree of contents).
 */
public class ArchiveObject<C> extends ArchiveObjectMeta {

    private static final long serialVersionUID = 1L;

    /**
     * The content's type is left to C; it is null until set.
     */
    private C content;

    public C getContent() {
        return content;
    }

    public void setContent(C content) {
        this.content = content;
    }
}
