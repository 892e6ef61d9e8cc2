package pl.edu.sybeto.yadda.ui.view.browser.book;

import pl.edu.sybeto.yadda.ui.navigation.SimpleNavigator;

/**
 * Navigator of the books list page: forwards to its configured target.
 */
public class BooksListNavigator extends SimpleNavigator {
}
