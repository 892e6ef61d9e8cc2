/*
 * Keeps annotations in memory in one list that is shared by the adding, paging and counting
 * methods. addAnnotation wraps each annotation in a new AnnotationData and appends it. fetchPage
 * then hands back the whole list as one page, and countAllValues reports its size, so an
 * annotation shows up in both only once it has been added. The listAnnotations overloads ignore
 * their conditions and sorting and return a fresh Token built from null and 10. The other
 * navigation, lookup, attachment and token methods return null or false, or do nothing.
 */
package pl.edu.sybeto.yadda.service2.annotation;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.paging.CountingNotSupportedException;
import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.service2.paging.PagingService;
import pl.edu.sybeto.yadda.service2.paging.Token;
import pl.edu.sybeto.yadda.service2.user.exception.UserNotFoundException;

public class LocalAnnotationService implements AnnotationService{
    
    /**
     * Entries keep insertion order and are never removed or replaced; only addAnnotation changes
     * this list.
     */
    List<AnnotationData> annotationsList = new ArrayList<AnnotationData>();
    
    /**
     * The token and selector are not read, so every request yields all stored annotations in one
     * response.
     */
    public PagingResponse<AnnotationData> fetchPage(Token token,
                                                    PagingService.PageSelector selector)
            throws ServiceException {
        return new PagingResponse<AnnotationData>(annotationsList, token);
    }

    /**
     * Returns null for any token; previousPage and nextPage below do the same.
     */
    public PagingResponse<AnnotationData> currentPage(Token token)
            throws ServiceException {
        return null;
    }

    public PagingResponse<AnnotationData> previousPage(Token token)
            throws ServiceException {
        return null;
    }

    public PagingResponse<AnnotationData> nextPage(Token token)
            throws ServiceException {
        return null;
    }

    /**
     * Both has-checks always answer false, so a caller that pages until these are false stops
     * after the first fetchPage.
     */
    public boolean hasPreviousPage(Token token) throws ServiceException {
        return false;
    }

    public boolean hasNextPage(Token token) throws ServiceException {
        return false;
    }

    /**
     * Matches the number of entries fetchPage returns; CountingNotSupportedException is never
     * thrown here.
     */
    public int countAllValues(Token token) throws CountingNotSupportedException,
                                          ServiceException {
        return annotationsList.size();
    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.service2.annotation.AnnotationService#getNewestAnnotationVersion(java.lang.String)
     */
    public AnnotationData getNewestAnnotationVersion(String id)
            throws ServiceException {
        // Returns null for any id, even that of an annotation already added.
        return null;
    }
    
    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.service2.annotation.AnnotationService#getAllAnnotationVersions(java.lang.String)
     */
    public List<AnnotationData> getAllAnnotationVersions(String id)
            throws ServiceException {
        return null;
    }
    
    /**
     * Each overload returns a new Token from null and 10, whatever the sort field, sort direction,
     * onlyNewest flag or conditions.
     */
    public Token listAnnotations(boolean onlyNewest,
                                 AnnotationServiceCondition... conditions)
            throws ServiceException {
        return new Token(null, 10);
    }

    public Token listAnnotations(AnnotationServiceCondition.ON_WHAT sort_field, boolean sort_ascending,
                                 boolean onlyNewest,
                                 AnnotationServiceCondition... conditions)
            throws ServiceException {
        return new Token(null, 10);
    }

    public Token listAnnotations(AnnotationServiceCondition... conditions)
            throws ServiceException {
        return new Token(null, 10);
    }

    public Token listAnnotations(AnnotationServiceCondition.ON_WHAT sort_field, boolean sort_ascending,
                                 AnnotationServiceCondition... conditions)
            throws ServiceException {
        return new Token(null, 10);
    }

    /**
     * Builds the stored record from the annotation alone, stamps it with the current time and
     * appends it; none of the declared exceptions is thrown.
     */
    public void addAnnotation(Annotation annotation, String targetId, String userId) throws ServiceException,
            InvalidAnnotationException, UserNotFoundException, AnnotationWithThisIdAlreadyExistException,
            ElementDeletedException {
        AnnotationData data = new AnnotationData();
        data.setAnnotation(annotation);
        data.setLastModificationDate(new Date());
        data.setCreationDate(new Date());
        // The creator is the fixed string "anonymous", whatever userId is passed.
        data.setCreatorId("anonymous");
        // No id check happens first, so adding the same annotation twice leaves two entries and
        // raises countAllValues by two.
        annotationsList.add(data);

    }

    /**
     * Empty body: the list is unchanged and none of the declared exceptions is raised.
     */
    public void updateAnnotation(Annotation annotation, String userId, String reason)
            throws ServiceException, InvalidAnnotationException,
            UserNotFoundException, AnnotationWithThisIdNotExistsException,
            ElementDeletedException {

    }

    public InputStream getAttachment(String id) throws ServiceException,
                                               IOException {
        return null;
    }

    /**
     * Returns null as the attachment id for any annotation and stream; getAttachment above returns
     * null for any id.
     */
    public String addAttachment(String annotationId,
                                InputStream dataSource, String userId)
            throws ServiceException, InvalidAnnotationException, IOException,
            AnnotationWithThisIdNotExistsException, ElementDeletedException {
        return null;
    }

    public void deleteAttachment(String annotationId,
                                 String attachmentId, String userId)
            throws ServiceException, InvalidAnnotationException,
            InvalidAttachmentException, AnnotationWithThisIdNotExistsException {

    }

    /**
     * Both token conversions return null for any input.
     */
    public byte[] serializeToken(Token tok) throws IOException {
        return null;
    }

    public Token deserializeToken(byte[] content) throws IOException {
        return null;
    }


}
