/*
 * Sits between the web controllers and the annotation service. It builds comment and
 * correction-request annotations from Note objects, stores them and tells registered listeners. It
 * changes a correction's state and reads paged lists of notes or corrections back as NotesList
 * objects. Collaborators and the page size arrive through setters and must all be set before use.
 * Paging relies on a service token: on a first request it is built from query conditions, it then
 * takes the page size and number, and it is encoded into the result so that a later call can
 * continue the same listing. Failures are logged and shown to the user as localized notifications;
 * all public methods except changeCorrectionStatus then throw AnnotationManagerException.
 */
package pl.edu.sybeto.yadda.ui.details.notes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.service2.annotation.Annotation;
import pl.edu.sybeto.yadda.service2.annotation.AnnotationBody;
import pl.edu.sybeto.yadda.service2.annotation.AnnotationData;
import pl.edu.sybeto.yadda.service2.annotation.AnnotationService;
import pl.edu.sybeto.yadda.service2.annotation.AnnotationServiceCondition;
import pl.edu.sybeto.yadda.service2.annotation.AnnotationServiceCondition.ON_WHAT;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.service2.paging.PagingService.PageSelector;
import pl.edu.sybeto.yadda.service2.paging.Token;
import pl.edu.sybeto.yadda.service2.user.UserCatalog;
import pl.edu.sybeto.yadda.tools.id.UUIDGenerator;
import pl.edu.sybeto.yadda.ui.details.filter.IDetailsFilter;
import pl.edu.sybeto.yadda.ui.newmessaging.NotificationLevel;
import pl.edu.sybeto.yadda.ui.newmessaging.NotificationService;

public class AnnotationManager {

    Logger logger = LoggerFactory.getLogger(AnnotationManager.class);

    /**
     * Receivers of CREATE events; this may stay null, and then creating an annotation notifies no
     * one.
     */
    private List<AnnotationListener> notesListeners;
    
    private AnnotationService annotationService;

    private NotificationService notificationService;

    private String applicationDomain;

    /**
     * Items per page for both listings and the divisor in determinePagesNumber, so it needs a
     * positive value; as an int field it starts at 0 until the setter runs.
     */
    private int notesPageSize;

    /**
     * Applied to each creator id before that id is shown as a note's author.
     */
    private IDetailsFilter detailsFilter;

    private UserCatalog userCatalog;

    private static final String USER_FIRSTNAME = "firstName";

    private static final String USER_LASTNAME = "lastName";

    /**
     * Persist a note related to an object.
     * 
     * @param note
     *            the note
     * @throws AnnotationManagerException
     *             if an error occured.
     */
    public void addNote(Note note) throws AnnotationManagerException {
        // The catch below covers listener calls as well as storage, so an exception from a
        // listener is reported like a storage failure even though the annotation was already
        // stored.
        try {
            // The annotation id is generated here, before the service sees the annotation.
            UUIDGenerator gen = new UUIDGenerator();
            
            String targetId = note.getTarget();
            String userId = note.getAuthor();
            Annotation annotation = new Annotation();
            annotation.setId(gen.generate(null));
            // Comments start in state NEW and carry the note's visibility; correction requests
            // below are stored without a visibility.
            annotation.setType(AnnotationType.COMMENT.toString());
            annotation.setState(AnnotationState.NEW.toString());
            annotation.setVisibility(note.getVisibility());
            AnnotationBody body = new AnnotationBody();
            body.setType(AnnotationBodyType.PLAIN.toString());
            body.setContent(note.getContent());
            annotation.setBody(body);
            
            // Target and author go to the service as separate arguments rather than being set on
            // the annotation.
            annotationService.addAnnotation(annotation, targetId, userId);
            // Listeners hear of the annotation only after addAnnotation has returned without
            // throwing.
            fireAnnotationCreatedEvent(annotation);
        } catch (Exception e) {
            logger.error(e.getMessage());
            // The user gets a localized error notice; the caller then gets an
            // AnnotationManagerException that carries no cause.
            notificationService.publishLocalizedNotification(NotificationLevel.ERROR, "message.add.note.error", null);
            throw new AnnotationManagerException();
        }
    }

    /**
     * Follows the same steps as addNote but stores type CORRECTION_REQUEST and sets no visibility.
     * The CREATE event lets CorrectionChangeListener send mail about the new request. Errors reuse
     * the add-note message key.
     */
    public void addCorrectionRequest(Note note) throws AnnotationManagerException {
        try {                   
            UUIDGenerator gen = new UUIDGenerator();
            String targetId = note.getTarget();
            String userId = note.getAuthor();
            Annotation annotation = new Annotation();
            annotation.setId(gen.generate(null));
            annotation.setType(AnnotationType.CORRECTION_REQUEST.toString());
            annotation.setState(AnnotationState.NEW.toString());
            AnnotationBody body = new AnnotationBody();
            body.setType(AnnotationBodyType.PLAIN.toString());
            body.setContent(note.getContent());
            annotation.setBody(body);
            annotationService.addAnnotation(annotation, targetId, userId);
            fireAnnotationCreatedEvent(annotation);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            notificationService.publishLocalizedNotification(NotificationLevel.ERROR, "message.add.note.error", null);
            throw new AnnotationManagerException();
        }
    }

    /**
     * Loads the newest stored version of the annotation, replaces only its state with status, and
     * saves it under userId with description passed to the update. No listener is notified. Errors
     * are logged and reported but not thrown, so the caller cannot tell a failed change from a
     * successful one.
     */
    public void changeCorrectionStatus(String id, String description, String status, String userId) {
        try {
            AnnotationData data = annotationService.getNewestAnnotationVersion(id);
            Annotation annotation = data.getAnnotation();
            annotation.setState(status);
            annotationService.updateAnnotation(annotation, userId, description);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            notificationService.publishLocalizedNotification(NotificationLevel.ERROR, "message.add.note.error", null);
        }
    }
    
    /**
     * Retrieve paged notes list.
     * 
     * @param docId
     *            the id of an object
     * @param token
     *            the paging service token, may be <code>null</code>
     * @param page
     *            a number of page, may be <code>null</code>
     * @return notes list
     * @throws AnnotationManagerException
     *             if an error occured
     */
    public NotesList retrieveNotes(String docId, String token, Integer page) throws AnnotationManagerException {
        List<Note> notes = new ArrayList<Note>();
        // Stays null if the token cannot be encoded; the notes are still returned.
        String encodedToken = null;
        int pagesNumber = 0;
        try {
            Token t = null;
            if (token != null)
                try {
                    t = Token.parseString(token);
                } catch (YaddaException e) {
                    // an unparsable token is ignored and a new listing is started
                }
            // A missing or unparsable token starts a new listing of COMMENT annotations on docId,
            // ordered by creation.
            if (t == null) {
                AnnotationServiceCondition cond = new AnnotationServiceCondition(ON_WHAT.TARGET, docId); 
                AnnotationServiceCondition cond2 = new AnnotationServiceCondition(ON_WHAT.TYPE, AnnotationType.COMMENT.toString());
                t = annotationService.listAnnotations(ON_WHAT.CREATION, false, cond, cond2);
            }
            // The current page size is applied on every call and replaces the size in any passed
            // token.
            t.setPageSize(getNotesPageSize());
            // With no page given, the token keeps its own page number.
            if (page != null)
                t.setPageNumber(page);
            PagingResponse<AnnotationData> pr = annotationService.fetchPage(t, PageSelector.CURRENT);
            try {
                encodedToken = t.toTokenString();
            } catch (YaddaException e) {
            }
            // A null response yields an empty note list rather than an error.
            if (pr != null) {
                List<AnnotationData> dlist = pr.getPage();
                for (AnnotationData ad : dlist)
                    notes.add(convert(ad));
            }
            // page is read back from the token, so the result reports the page actually used,
            // including when the caller gave none.
            page = t.getPageNumber();
            // Example: 25 matches with page size 10 give ceil(2.5) = 3 pages.
            pagesNumber = determinePagesNumber(annotationService.countAllValues(t), getNotesPageSize());
        } catch (ServiceException e) {
            logger.error(e.getMessage(), e);
            notificationService.publishLocalizedNotification(NotificationLevel.ERROR, "message.retrieve.notes.error",
                    null);
            throw new AnnotationManagerException();
        }

        // The result echoes docId and carries no state filter.
        return new NotesList(docId, encodedToken, notes, page != null ? page.intValue() : 0, pagesNumber, null);

    }

    /**
     * Retrieve paged corrections list.
     * 
     * @param targetId
     *            the id of an object
     * @param token
     *            the paging service token, may be <code>null</code>
     * @param page
     *            a number of page, may be <code>null</code>
     * @param docState
     *            state for searched corrections
     * @return notes list
     * @throws AnnotationManagerException
     *             if an error occured
     */
    public NotesList retrieveCorrections(String targetId, String token, Integer page, String docState)
            throws AnnotationManagerException {
        List<Note> notes = new ArrayList<Note>();
        String encodedToken = null;
        int pagesNumber = 0;
        try {
            Token t = null;
            if (token != null)
                try {
                    t = Token.parseString(token);
                } catch (YaddaException e) {
                    // an unparsable token is ignored and a new listing is started
                }
            // Conditions are chosen in this order. A non-blank targetId wins, and docState is then
            // ignored. Failing that, a non-blank docState filters by state, for example a blank
            // target with state NEW lists only NEW requests. With both blank, all correction
            // requests are listed. Sorting is by modification time.
            if (t == null) {
                AnnotationServiceCondition typeCondition = new AnnotationServiceCondition(ON_WHAT.TYPE, AnnotationType.CORRECTION_REQUEST.toString());
                
                if(StringUtils.isNotBlank(targetId)) {
                    AnnotationServiceCondition targetCondition = new AnnotationServiceCondition(ON_WHAT.TARGET, targetId);
                    t = annotationService.listAnnotations(ON_WHAT.MODIFICATION, false, true, targetCondition, typeCondition);
                } else if(StringUtils.isNotBlank(docState)) {
                    AnnotationServiceCondition stateCondition = new AnnotationServiceCondition(ON_WHAT.STATE, docState);
                    t = annotationService.listAnnotations(ON_WHAT.MODIFICATION, false, true, typeCondition, stateCondition);
                } else {
                    t = annotationService.listAnnotations(ON_WHAT.MODIFICATION, false, true, typeCondition);
                }                
            }
            // Paging, conversion and page counting follow the same steps as retrieveNotes.
            t.setPageSize(getNotesPageSize());
            if (page != null)
                t.setPageNumber(page);
            PagingResponse<AnnotationData> pr = annotationService.fetchPage(t, PageSelector.CURRENT);
            try {
                encodedToken = t.toTokenString();
            } catch (YaddaException e) {
            }
            if (pr != null) {
                List<AnnotationData> dlist = pr.getPage();
                for (AnnotationData ad : dlist)
                    notes.add(convert(ad));
            }
            page = t.getPageNumber();
            pagesNumber = determinePagesNumber(annotationService.countAllValues(t), getNotesPageSize());
        } catch (ServiceException e) {
            logger.error(e.getMessage(), e);
            notificationService.publishLocalizedNotification(NotificationLevel.ERROR, "message.retrieve.notes.error",
                    null);
            throw new AnnotationManagerException();
        }

        // No target id is echoed, but docState is, so the result shows which state filter was
        // applied.
        return new NotesList(null, encodedToken, notes, page != null ? page.intValue() : 0, pagesNumber, docState);

    }

    public void setNotesListeners(List<AnnotationListener> notesListeners) {
        this.notesListeners = notesListeners;
    }

    public void setAnnotationService(AnnotationService annotationService) {
        this.annotationService = annotationService;
    }

    /**
     * Maps one stored version to a view Note. The author is the filtered creator id and authorId
     * is the raw one. Both dates use the pattern hour:minute:second then day.month.year. Status is
     * the annotation state, and description is the change reason of that version.
     */
    private Note convert(AnnotationData annotationData) {
        Note note = new Note();
        note.setId(annotationData.getAnnotation().getId());
        String author = annotationData.getCreatorId();
        note.setAuthor(detailsFilter.filter(author, IDetailsFilter.InputType.PLAIN_TEXT));
        note.setAuthorId(annotationData.getCreatorId());
        // A new formatter is made on each call because SimpleDateFormat is not safe to share
        // between threads.
        SimpleDateFormat sd = new SimpleDateFormat("HH:mm:ss dd.MM.yyyy");
        // Both dates must be present; formatting a null date fails at runtime.
        note.setLastModificationDate(sd.format(annotationData.getLastModificationDate()));
        note.setDate(sd.format(annotationData.getCreationDate()));
        note.setContent(annotationData.getAnnotation().getBody().getContent());
        note.setTarget(annotationData.getTargetId());
        note.setStatus(annotationData.getAnnotation().getState());
        note.setDescription(annotationData.getChangeReason());
        note.setVisibility(annotationData.getAnnotation().getVisibility());

        return note;
    }

    private int getNotesPageSize() {
        return notesPageSize;
    }

    public void setNotificationService(NotificationService notificationService) {
        this.notificationService = notificationService;
    }

    public void setApplicationDomain(String applicationDomain) {
        this.applicationDomain = applicationDomain;
    }

    public void setNotesPageSize(int notesPageSize) {
        this.notesPageSize = notesPageSize;
    }

    public void setDetailsFilter(IDetailsFilter detailsFilter) {
        this.detailsFilter = detailsFilter;
    }

    public void setUserCatalog(UserCatalog userCatalog) {
        this.userCatalog = userCatalog;
    }
    
    /**
     * Builds a separate CREATE event for each listener around the same annotation. Listeners run
     * on the caller's thread in list order, and one that throws stops the rest.
     */
    private void fireAnnotationCreatedEvent(Annotation annotation) {
        if(notesListeners != null) {
            for(AnnotationListener listener : notesListeners) {
                listener.annotationChanged(new AnnotationEvent(annotation, AnnotationEvent.AnnotationEventType.CREATE));
            }
        }
    }

    /**
     * Never returns 0, so an empty listing still reports one page: 0 results give 1, 10 results
     * with size 10 give 1, and 11 give 2.
     */
    private int determinePagesNumber(int resultsNumber, int pageSize) {
        if (resultsNumber == 0)
            return 1;
        else
            return (int) Math.ceil(((double) resultsNumber / (double) pageSize));
    }
}
