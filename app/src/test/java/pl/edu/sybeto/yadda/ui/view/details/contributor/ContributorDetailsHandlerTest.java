/*
 * Checks that an author-type contributor page, asked for its current page with nothing else
 * configured, does not end up with the error fetcher.
 */
package pl.edu.sybeto.yadda.ui.view.details.contributor;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

import pl.edu.sybeto.yadda.ui.view.admin.ErrorFetcher;

/**
 * The paged list of a contributor's details page.
 */
public class ContributorDetailsHandlerTest {

    @Test
    public void authorPageListsNothingWithoutError() {
        ContributorDetailsHandler handler = new ContributorDetailsHandler();
        handler.setType(ContributorDetailsHandler.TYPE_AUTHOR);
        handler.getCurrentPage();
        assertFalse(handler.getFetcher() instanceof ErrorFetcher);
    }
}
