package pl.edu.sybeto.yadda.ui.web.title;

/**
 * Gives the title of the page at a path within the application.
 */
public interface PageTitleFactory {

    /**
     * Each implementation decides how a path maps to its title.
     */
    String getTitle(String path);
}
