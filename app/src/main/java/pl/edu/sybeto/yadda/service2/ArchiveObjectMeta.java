package pl.edu.sybeto.yadda.service2;

/**
 * Metadata of an object of the versioned archive.
 */
public class ArchiveObjectMeta extends YaddaObjectMeta {

    /**
     * This adds nothing to YaddaObjectMeta; it only gives archive objects their own type.
     */
    private static final long serialVersionUID = 1L;
}
