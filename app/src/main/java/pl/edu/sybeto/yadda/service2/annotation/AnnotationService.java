/*
 * Contract for keeping annotations as numbered versions under one id, with binary attachments, and
 * for listing them through the paging methods inherited from PagingService. A listing call only
 * returns a Token; rows are then pulled with the paging methods, and serializeToken and
 * deserializeToken let a client carry that token as bytes between calls.
 */
package pl.edu.sybeto.yadda.service2.annotation;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.paging.PagingService;
import pl.edu.sybeto.yadda.service2.paging.Token;
import pl.edu.sybeto.yadda.service2.user.exception.UserNotFoundException;

/**
 * Annotation service: stores versioned annotations of repository elements with attachments, and
 * lists them page by page (listing methods return the token of the first page).
 */
public interface AnnotationService extends PagingService<AnnotationData> {

    /**
     * The JDBC implementation returns null for an unknown id rather than throwing.
     */
    AnnotationData getNewestAnnotationVersion(String id) throws ServiceException;

    /**
     * The JDBC implementation orders versions from version 1 upwards and gives an empty list for
     * an unknown id.
     */
    List<AnnotationData> getAllAnnotationVersions(String id) throws ServiceException;

    /**
     * Overloads without a sort field sort by creation date ascending; those without onlyNewest
     * list only the newest version of each annotation.
     */
    Token listAnnotations(boolean onlyNewest, AnnotationServiceCondition... conditions) throws ServiceException;

    Token listAnnotations(AnnotationServiceCondition.ON_WHAT sortField, boolean sortAscending, boolean onlyNewest,
            AnnotationServiceCondition... conditions) throws ServiceException;

    Token listAnnotations(AnnotationServiceCondition... conditions) throws ServiceException;

    Token listAnnotations(AnnotationServiceCondition.ON_WHAT sortField, boolean sortAscending,
            AnnotationServiceCondition... conditions) throws ServiceException;

    void addAnnotation(Annotation annotation, String targetId, String userId) throws ServiceException,
            InvalidAnnotationException, UserNotFoundException, AnnotationWithThisIdAlreadyExistException,
            ElementDeletedException;

    void updateAnnotation(Annotation annotation, String userId, String reason) throws ServiceException,
            InvalidAnnotationException, UserNotFoundException, AnnotationWithThisIdNotExistsException,
            ElementDeletedException;

    InputStream getAttachment(String id) throws ServiceException, IOException;

    /**
     * Returns the new attachment's id, which getAttachment and deleteAttachment take.
     */
    String addAttachment(String annotationId, InputStream dataSource, String userId) throws ServiceException,
            InvalidAnnotationException, IOException, AnnotationWithThisIdNotExistsException, ElementDeletedException;

    void deleteAttachment(String annotationId, String attachmentId, String userId) throws ServiceException,
            InvalidAnnotationException, InvalidAttachmentException, AnnotationWithThisIdNotExistsException;

    /**
     * deserializeToken turns these bytes back into a token.
     */
    byte[] serializeToken(Token token) throws IOException;

    Token deserializeToken(byte[] content) throws IOException;
}
