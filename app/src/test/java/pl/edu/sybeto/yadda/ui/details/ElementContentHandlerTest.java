/*
 * Checks how ElementContentHandler answers a request for a named content file of an element. It
 * loads the element through the catalog DAO and redirects according to the file's location. An
 * anonymous CatalogDAO answers only through getObjects2, returning the element under the YModel
 * type for one id. A file kept under the yar scheme goes to the portal download path, and a file
 * with an http address goes to that address. An unknown name raises SystemException.
 */
package pl.edu.sybeto.yadda.ui.details;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.web.servlet.view.RedirectView;

import pl.edu.sybeto.model.bwmeta.y.YContentEntry;
import pl.edu.sybeto.model.bwmeta.y.YContentFile;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.yadda.ui.dao.catalog.CatalogDAO;
import pl.edu.sybeto.yadda.ui.dao.catalog.CatalogDAOImpl;
import pl.edu.sybeto.yadda.ui.exceptions.SystemException;

/**
 * The content files of an element page (".../element/{id}/c/{name}") lead to their download.
 */
public class ElementContentHandlerTest {

    private ElementContentHandler handler() {
        YElement element = new YElement("bwmeta1.element.a1");
        // There are two full-text files, one in the yar store and one at an outer http address.
        // Each request names the last path segment of a location.
        element.setContents(Arrays.<YContentEntry>asList(
                new YContentFile("1", "full-text", "application/pdf", Arrays.asList("yar://store/a1/paper.pdf")),
                new YContentFile("2", "full-text", "text/html", Arrays.asList("http://journal.example/a1.html"))));
        final Map<String, Object> parts = new HashMap<String, Object>();
        // The element is stored as a single-item list under the YModel type key.
        parts.put(CatalogDAOImpl.TYPE_BWMETA_YMODEL, Collections.singletonList(element));
        ElementContentHandler handler = new ElementContentHandler();
        // The other two overloads throw, so the passing tests show the handler reads through
        // getObjects2. Any id other than a1 gives null.
        handler.setCatalogDAO(new CatalogDAO() {
            public Map<String, Object> getObjects(String id, String[] types) {
                throw new UnsupportedOperationException();
            }

            public Map<String, Object> getObjects(String id, String[] types, boolean readRelated) {
                throw new UnsupportedOperationException();
            }

            public ObjectData getObjects2(String id, String[] types, boolean readRelated) {
                return "bwmeta1.element.a1".equals(id) ? new ObjectData(null, new String[0], parts, new Date(), false) : null;
            }
        });
        return handler;
    }

    @Test
    public void archivedFileRedirectsToDownloadAndOuterFileToItsAddress() {
        RedirectView archived = (RedirectView) handler().handleContentRequest("bwmeta1.element.a1", "paper.pdf").getView();
        assertEquals("/content/store/a1/paper.pdf", archived.getUrl());

        RedirectView outer = (RedirectView) handler().handleContentRequest("bwmeta1.element.a1", "a1.html").getView();
        assertEquals("http://journal.example/a1.html", outer.getUrl());
    }

    @Test(expected = SystemException.class)
    public void unknownContentNameFails() {
        // No file location ends with missing.pdf.
        handler().handleContentRequest("bwmeta1.element.a1", "missing.pdf");
    }
}
