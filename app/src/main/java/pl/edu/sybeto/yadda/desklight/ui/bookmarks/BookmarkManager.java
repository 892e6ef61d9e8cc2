package pl.edu.sybeto.yadda.desklight.ui.bookmarks;

/**
 * Keeps the user's bookmarked objects and queries. The program context gives it to the components; they call no members of it.
 */
public interface BookmarkManager {
}
