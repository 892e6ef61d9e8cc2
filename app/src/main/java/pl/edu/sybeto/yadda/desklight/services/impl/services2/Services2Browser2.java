/*
 * Runs a Browser2 query on the remote browse facade by opening the query's relation with pages of
 * 100 rows and the query's selection. It reads the pages into one in-memory list. Runtime failures
 * become RepositoryException, and the rows come back through a counting iterator sized to the
 * list.
 */
package pl.edu.sybeto.yadda.desklight.services.impl.services2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.edu.sybeto.yadda.desklight.services.Browser2;
import pl.edu.sybeto.yadda.desklight.services.RepositoryException;
import pl.edu.sybeto.yadda.desklight.services.browse.Browser2Query;
import pl.edu.sybeto.yadda.process.sync.CountingIteratorWrapper;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.service2.browse.facade.IBrowserFacade;
import pl.edu.sybeto.yadda.service2.browse.facade.ResultPage;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;

/**
 * Browser2 over the repository's browse facade (service2): the query's relation and selection, all
 * pages of rows read at once.
 */
public class Services2Browser2 implements Browser2 {

    private final IBrowserFacade browser;

    public Services2Browser2(IBrowserFacade browser) {
        this.browser = browser;
    }

    public CountingIterator<Serializable[]> processQuery(Browser2Query query) throws RepositoryException {
        List<Serializable[]> rows = new ArrayList<Serializable[]>();
        try {
            Fetcher fetcher = browser.relation(query.getRelation()).withPageSize(100).select(query.getSelection());
            // Reading stops at the first empty page.
            for (ResultPage page = fetcher.getPage(); page.getData().length > 0; page = fetcher.fetchAndGetNextPage()) {
                rows.addAll(Arrays.asList(page.getData()));
                // Reading also stops once the rows reach the fetcher's estimated count, which
                // saves a further request. For example, with an estimate of 250, pages of 100, 100
                // and 50 end the loop after the third.
                if (rows.size() >= fetcher.getEstimatedCount()) {
                    break;
                }
            }
        } catch (RuntimeException e) {
            throw new RepositoryException("Browsing " + query.getRelation() + " failed", e);
        }
        return new CountingIteratorWrapper<Serializable[]>(rows.iterator(), rows.size());
    }
}
