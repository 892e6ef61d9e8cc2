/*
 * Tests that a page whose info building threw is not kept: after the failure the same page is
 * built again on the next call, and then it succeeds.
 */
package pl.edu.sybeto.yadda.desklight.services.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import pl.edu.sybeto.yadda.client.hierarchy.ObjectInfo;
import pl.edu.sybeto.yadda.desklight.ui.paging.ListPageable;

public class AbstractObjectInfoRequestTest {

    @Test
    public void pageWhoseBuildFailedIsBuiltAgainOnTheNextRequest() throws Exception {
        ListPageable<String> backend = new ListPageable<String>();
        // One value per page, so page one is a and page two is b.
        backend.setPageSize(1);
        backend.setValues(new ArrayList<String>(Arrays.asList("a", "b")));
        // A one-element array lets the anonymous subclass read a flag that the test changes
        // between calls.
        final boolean[] failing = { false };
        AbstractObjectInfoRequest<String> request = new AbstractObjectInfoRequest<String>(backend) {
            protected String extractId(String result) {
                return result;
            }

            protected List<ObjectInfo> buildInfos(List<String> page) throws Exception {
                if (failing[0]) {
                    throw new Exception("repository unavailable");
                }
                return Arrays.asList(new ObjectInfo(page.get(0), page.get(0)));
            }
        };
        assertEquals("a", request.getCurrentPage().get(0).getExtId());
        request.nextPage();
        // The failure is switched on only after moving to page two, so it hits a page not yet
        // built.
        failing[0] = true;
        try {
            request.getCurrentPage();
            fail();
        } catch (Exception e) {
            assertEquals("repository unavailable", e.getMessage());
        }
        failing[0] = false;
        assertEquals("b", request.getCurrentPage().get(0).getExtId());
    }
}
