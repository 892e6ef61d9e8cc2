/*
 * Checks that the series list still shows a series when the browse views fail for it, leaving only
 * its publisher empty. Each service the handler uses is a dynamic proxy built from pairs of method
 * name and result. The hierarchy service is set on the handler directly, while the catalog and
 * browse DAOs reach it through a DAO factory. The handler is then sized and has its fetcher set up
 * before its data is read.
 */
package pl.edu.sybeto.yadda.ui.view.browser.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.HierarchyService;
import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.repo.model.Element;
import pl.edu.sybeto.yadda.service2.dao.CatalogDAO;
import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.service2.paging.Token;
import pl.edu.sybeto.yadda.ui.dao.browser.BrowserViewsDAO;
import pl.edu.sybeto.yadda.ui.dao.rep.DAOFactory;

/**
 * The series list shows one entry per series of the current page.
 */
public class SeriesListHandlerTest {

    /**
     * Builds a proxy of the interface that looks up each called method by name in the alternating
     * name/result array. The first match wins, so overloads of one name share a result. A name
     * that is not listed fails with UnsupportedOperationException, so any call beyond the listed
     * ones shows up as an error.
     */
    @SuppressWarnings("unchecked")
    private static <T> T answering(Class<T> type, final Object... methodsAndResults) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                for (int i = 0; i < methodsAndResults.length; i += 2) {
                    if (method.getName().equals(methodsAndResults[i])) {
                        Object result = methodsAndResults[i + 1];
                        // A Throwable result is thrown rather than returned, so a listed exception
                        // escapes from the proxied call. If it is a checked exception the method
                        // does not declare, Java's proxy wraps it in UndeclaredThrowableException.
                        if (result instanceof Throwable) {
                            throw (Throwable) result;
                        }
                        return result;
                    }
                }
                throw new UnsupportedOperationException(method.getName());
            }
        });
    }

    @Test
    public void seriesWithoutBrowseRowIsListedWithoutPublisher() {
        List<ElementInfo> page = Collections.singletonList(new ElementInfo(null, "series-1", "Lecture Notes",
                "bwmeta1.level.hierarchy_Book_Series"));
        // The same response answers browseByLevel, fetchPage and currentPage, so whichever of them
        // the handler calls yields the one-series page.
        PagingResponse<ElementInfo> response = new PagingResponse<ElementInfo>(page, new Token(null, 10));
        SeriesListHandler handler = new SeriesListHandler();
        handler.setHierarchyService(answering(HierarchyService.class, "browseByLevel", response, "fetchPage", response,
                "currentPage", response));
        DAOFactory daoFactory = new DAOFactory();
        // Every getObjects call returns one entry keyed BWMETA1 holding an empty Element.
        daoFactory.putDAO("CatalogDAORep", answering(CatalogDAO.class, "getObjects",
                Collections.singletonMap("BWMETA1", new Element())));
        // The browse views fail for the series, as when the browse index is not reachable.
        daoFactory.putDAO("viewsDAO", answering(BrowserViewsDAO.class, "browseElements",
                new YaddaException("browse index not reachable"), "browseContributorsByElementId", null));
        handler.setDaoFactory(daoFactory);
        handler.setPageSize(10);
        // initFetcher comes last, once both services, the DAO factory and the page size of 10 are
        // in place.
        handler.initFetcher();

        List<SeriesListHandler.BookForBrowse> books = handler.getData2();

        // One entry with the series' ext id shows the series outlived the failed browse lookup;
        // the null publisher is what that failure leaves.
        assertEquals(1, books.size());
        assertEquals("series-1", books.get(0).getExtId());
        assertNull(books.get(0).getPublisher());
    }
}
