package pl.edu.sybeto.yadda.desklight.ui.browser;

/**
 * Creates the views the browser shows for navigation nodes. The program context gives it to the components; they call no members of it.
 */
public interface BrowserViewFactory {
}
