/*
 * Checks CatalogFacade over a stub catalog. An error response from the catalog must surface as a
 * CatalogException carrying the error's message. Iteration must follow resumption tokens page by
 * page until the catalog returns none, and must count the total the catalog reports. The stub
 * answers only getObject and findObjects; its other methods return null.
 */
package pl.edu.sybeto.yadda.service2.catalog.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectMeta;
import pl.edu.sybeto.yadda.service2.CatalogRecordStatisticsRequest;
import pl.edu.sybeto.yadda.service2.GenericRequest;
import pl.edu.sybeto.yadda.service2.GroupedCount;
import pl.edu.sybeto.yadda.service2.PagedListResponseWithCount;
import pl.edu.sybeto.yadda.service2.YaddaError;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.catalog.CatalogException;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.catalog.FindObjectsRequest;
import pl.edu.sybeto.yadda.service2.catalog.GetPartRequest;
import pl.edu.sybeto.yadda.service2.catalog.GetPartResponse;
import pl.edu.sybeto.yadda.service2.catalog.ICatalog;
import pl.edu.sybeto.yadda.service2.common.ObjectResponse;
import pl.edu.sybeto.yadda.service2.common.ParameterRequest;

public class CatalogFacadeTest {

    /** A catalog of ids "o0".."o4" served in pages of two; getObject fails. */
    static class PagedCatalog implements ICatalog<String> {
        public ObjectResponse<CatalogObject<String>> getObject(ParameterRequest<YaddaObjectID> request) {
            // The error carries the message "database down", which the facade is expected to pass
            // on as the exception message.
            return new ObjectResponse<CatalogObject<String>>(new YaddaError("DB", "database down"));
        }

        public ObjectResponse<CatalogObjectMeta> getObjectMetadata(ParameterRequest<YaddaObjectID> request) {
            return null;
        }

        public GetPartResponse<String> getPart(GetPartRequest request) {
            return null;
        }

        public ObjectResponse<List<String>> types(GenericRequest request) {
            return null;
        }

        public PagedListResponseWithCount<CatalogObjectMeta> findObjects(FindObjectsRequest request) {
            // The resumption token is the start index written as a decimal string; a null token
            // means the first page.
            int start = request.getResumptionToken() == null ? 0 : Integer.parseInt(request.getResumptionToken());
            List<CatalogObjectMeta> page = new ArrayList<CatalogObjectMeta>();
            // Serves at most two ids from start. With start 4 the bound is min(6, 5) = 5, so only
            // o4 is returned.
            for (int i = start; i < Math.min(start + 2, 5); i++) {
                page.add(new CatalogObjectMeta(new YaddaObjectID("o" + i)));
            }
            PagedListResponseWithCount<CatalogObjectMeta> response = new PagedListResponseWithCount<CatalogObjectMeta>();
            response.setPage(page);
            // The total is five on every page, and the iterator's count is expected to report it.
            response.setTotalCount(5);
            // Starts run null, then "2", then "4". After start 4 the next start, 6, is not below
            // 5, so the token is null and iteration ends.
            response.setResumptionToken(start + 2 < 5 ? String.valueOf(start + 2) : null);
            return response;
        }

        public GroupedCount getRecordStats(CatalogRecordStatisticsRequest request) {
            return null;
        }
    }

    @Test
    public void serviceErrorBecomesCatalogException() {
        CatalogFacade<String> facade = new CatalogFacade<String>();
        facade.setCatalog(new PagedCatalog());
        try {
            facade.getObject(new YaddaObjectID("o1"));
            fail("CatalogException expected");
        } catch (CatalogException e) {
            assertEquals("database down", e.getMessage());
        }
    }

    @Test
    public void iterationFollowsTheResumptionTokens() throws CatalogException {
        CatalogFacade<String> facade = new CatalogFacade<String>();
        facade.setCatalog(new PagedCatalog());
        // The stub ignores the format and the other filters, so all five ids come back.
        CountingIterator<CatalogObjectMeta> it = facade.iterateObjects(new String[] { "BWMETA1" }, null, null, null, false);
        List<String> ids = new ArrayList<String>();
        while (it.hasNext()) {
            ids.add(it.next().getId().getId());
        }
        assertEquals(Arrays.asList("o0", "o1", "o2", "o3", "o4"), ids);
        assertEquals(5, it.count());
    }
}
