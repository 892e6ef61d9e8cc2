package pl.edu.sybeto.yadda.desklight.ui.browser;

/**
 * The browsing history shared by all windows of the application. The program context gives it to the components; they call no members of it.
 */
public interface GlobalHistory {
}
