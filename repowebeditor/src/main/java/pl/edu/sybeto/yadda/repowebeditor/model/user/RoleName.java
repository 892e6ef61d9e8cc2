package pl.edu.sybeto.yadda.repowebeditor.model.user;

/**
 * Contains names of all {@link Role}s used in the application.
 *
 */
public enum RoleName {
    /**
     * Role.compareTo sorts by these names, so a TreeSet of roles keeps EDITOR before
     * SUPERVISED_EDITOR.
     */
    SUPERVISED_EDITOR, EDITOR
}
