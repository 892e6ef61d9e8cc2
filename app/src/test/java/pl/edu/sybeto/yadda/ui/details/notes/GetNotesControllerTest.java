/*
 * Checks the element notes flow over a real AnnotationManager backed by an in-memory
 * LocalAnnotationService. One test posts a note through NotesController and then lists it with
 * GetNotesController. The other makes the service fail on listing and checks the error model and
 * the notification. Every manager comes from one helper that writes each published notification
 * into a shared list as a level:key string, so the tests can assert what was reported.
 */
package pl.edu.sybeto.yadda.ui.details.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.view.RedirectView;

import pl.edu.sybeto.yadda.service2.annotation.AnnotationServiceCondition;
import pl.edu.sybeto.yadda.service2.annotation.LocalAnnotationService;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.paging.Token;
import pl.edu.sybeto.yadda.ui.details.filter.impl.DetailsFilterImpl;
import pl.edu.sybeto.yadda.ui.newmessaging.NotificationLevel;
import pl.edu.sybeto.yadda.ui.newmessaging.NotificationService;

/**
 * The notes controllers of an element page over the real {@link AnnotationManager} and an
 * in-memory annotation service.
 */
public class GetNotesControllerTest {

    /**
     * Filled by the notification stub of every manager built in this instance. JUnit makes a new
     * instance per test, so the list starts empty each time.
     */
    private final List<String> notifications = new ArrayList<String>();

    private AnnotationManager manager;

    @Before
    public void setUp() {
        // Each test gets a fresh in-memory service, so notes from one test are not seen by
        // another.
        manager = manager(new LocalAnnotationService());
    }

    private AnnotationManager manager(LocalAnnotationService service) {
        AnnotationManager result = new AnnotationManager();
        result.setAnnotationService(service);
        result.setDetailsFilter(new DetailsFilterImpl());
        // A page size of 10 fits the single posted note on one page, giving a pagesNumber of 1.
        result.setNotesPageSize(10);
        result.setNotificationService(new NotificationService() {
            public void publishLocalizedNotification(NotificationLevel level, String key, Object... args) {
                notifications.add(level + ":" + key);
            }
        });
        return result;
    }

    /**
     * Runs GetNotesController for the given manager as a GET to /notes/get.action, with only the
     * id parameter set.
     */
    private ModelAndView getNotes(AnnotationManager annotationManager, String id) throws Exception {
        GetNotesController controller = new GetNotesController();
        controller.setViewName("notes/list");
        controller.setAnnotationManager(annotationManager);
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/notes/get.action");
        request.setParameter("id", id);
        return controller.handleRequest(request, new MockHttpServletResponse());
    }

    @Test
    public void postedNoteIsListedInTheNotesModel() throws Exception {
        NotesController post = new NotesController();
        post.setAnnotationManager(manager);
        MockHttpServletRequest request = new MockHttpServletRequest("POST", "/notes/add.action");
        request.setContextPath("/yaddaweb");
        request.setParameter("id", "bwmeta1.element.a1");
        // The content carries HTML tags, and the listed note is expected to keep them unchanged.
        request.setParameter("content", "Nice <b>paper</b>");
        // With ajax set, the post answers with a redirect to the notes list under the context
        // path.
        request.setParameter("ajax", "true");
        ModelAndView posted = post.handleRequest(request, new MockHttpServletResponse());
        assertEquals("/yaddaweb/notes/get.action?id=bwmeta1.element.a1", ((RedirectView) posted.getView()).getUrl());

        ModelAndView mav = getNotes(manager, "bwmeta1.element.a1");

        assertEquals("notes/list", mav.getViewName());
        NotesList notes = (NotesList) mav.getModel().get("notes");
        assertEquals("bwmeta1.element.a1", notes.getDocId());
        assertEquals(1, notes.getPagesNumber());
        assertEquals(1, notes.getNotes().size());
        Note note = notes.getNotes().get(0);
        assertEquals("Nice <b>paper</b>", note.getContent());
        // With no logged-in user set on the request, the note is expected to be public, NEW and
        // written by anonymous.
        assertEquals("public", note.getVisibility());
        assertEquals("NEW", note.getStatus());
        assertEquals("anonymous", note.getAuthor());
        // A successful post and listing publish no notification.
        assertTrue(notifications.isEmpty());
    }

    @Test
    public void failingServiceGivesErrorModelAndNotification() throws Exception {
        // Only listAnnotations is overridden to throw ServiceException. The rest keeps the
        // in-memory behaviour.
        AnnotationManager failing = manager(new LocalAnnotationService() {
            @Override
            public Token listAnnotations(AnnotationServiceCondition.ON_WHAT field, boolean ascending,
                    AnnotationServiceCondition... conditions) throws ServiceException {
                throw new ServiceException("annotation service down");
            }
        });

        ModelAndView mav = getNotes(failing, "bwmeta1.element.a1");

        // On failure the model holds the message key under error and has no notes.
        assertEquals("message.retrieve.notes.error", mav.getModel().get("error"));
        assertEquals(null, mav.getModel().get("notes"));
        // Exactly one ERROR notification with the same key is published.
        assertEquals("[ERROR:message.retrieve.notes.error]", notifications.toString());
    }
}
