/*
 * Checks that a session obtained from CategorizationFacade.connect() forwards corpus changes to
 * the configured ICategorizationService, marked with the session id that service handed out.
 * RecordingService plays that service: connect answers session "s1", while add and commit append
 * one text line each to a shared list. Its other operations return null because the test never
 * calls them. The test sets the service before connecting, adds one document, commits, and
 * compares the recorded lines in order.
 */
package pl.edu.sybeto.yadda.service2.categorization.impl;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import pl.edu.sybeto.yadda.service2.GenericRequest;
import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.categorization.CategoriesInfo;
import pl.edu.sybeto.yadda.service2.categorization.CategorizeRequest;
import pl.edu.sybeto.yadda.service2.categorization.CategorizeResponse;
import pl.edu.sybeto.yadda.service2.categorization.CorpusDocument;
import pl.edu.sybeto.yadda.service2.categorization.DropCategoryLanguageRequest;
import pl.edu.sybeto.yadda.service2.categorization.ICategorizationService;
import pl.edu.sybeto.yadda.service2.categorization.ICorpusSessionFacade;
import pl.edu.sybeto.yadda.service2.common.ObjectResponse;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.session.AddDocumentsRequest;
import pl.edu.sybeto.yadda.service2.session.ConnectRequest;
import pl.edu.sybeto.yadda.service2.session.RemoveDocumentsRequest;
import pl.edu.sybeto.yadda.service2.session.SessionAwareRequest;
import pl.edu.sybeto.yadda.service2.session.SessionData;
import pl.edu.sybeto.yadda.service2.session.SessionDataResponse;

public class CategorizationFacadeTest {

    /** A service that opens session "s1" and records the corpus changes made in it. */
    static class RecordingService implements ICategorizationService {
        /**
         * Read by the test after the calls. Each entry is the operation name and the session id,
         * and for add also the id of the first document.
         */
        final List<String> calls = new ArrayList<String>();

        public SessionDataResponse connect(ConnectRequest request) {
            // "s1" is the id the test later expects in every recorded line, so it shows the id
            // travels from connect into the later requests.
            return new SessionDataResponse(new SessionData("s1", false, false, 0));
        }

        public GenericResponse add(AddDocumentsRequest<CorpusDocument> request) {
            // Only the first document's id is taken; the test adds exactly one, giving "add s1
            // d1".
            calls.add("add " + request.getSessionId() + " " + request.getDocs().iterator().next().getId());
            return new GenericResponse();
        }

        public GenericResponse delete(RemoveDocumentsRequest request) {
            return null;
        }

        public GenericResponse commit(SessionAwareRequest request) {
            calls.add("commit " + request.getSessionId());
            return new GenericResponse();
        }

        public GenericResponse rollback(SessionAwareRequest request) {
            return null;
        }

        public CategorizeResponse categorize(CategorizeRequest request) {
            return null;
        }

        public GenericResponse drop(DropCategoryLanguageRequest request) {
            return null;
        }

        public ObjectResponse<CategoriesInfo> getCategoriesInfo(GenericRequest request) {
            return null;
        }
    }

    @Test
    public void corpusChangesGoToTheServiceInTheSession() throws ServiceException {
        RecordingService service = new RecordingService();
        CategorizationFacade facade = new CategorizationFacade();
        // Set before connect, because the session id the facade later sends can only come from
        // this service's connect.
        facade.setCategorizationService(service);
        ICorpusSessionFacade session = facade.connect();
        session.add(Arrays.asList(new CorpusDocument("d1", "math", "en", "text")));
        session.commit();
        // Both order and id are checked: add must reach the service before commit, and both in
        // session "s1".
        assertEquals(Arrays.asList("add s1 d1", "commit s1"), service.calls);
    }
}
