package pl.edu.sybeto.yadda.service2.keyword.facade;

import java.util.List;

import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.keyword.IKeywordDictionaryMeta;
import pl.edu.sybeto.yadda.service2.keyword.Keyword;
import pl.edu.sybeto.yadda.service2.keyword.KeywordCollection;
import pl.edu.sybeto.yadda.service2.keyword.filter.IKeywordFilter;
import pl.edu.sybeto.yadda.service2.keyword.ref.IKeywordReference;

/**
 * Client facade of the keyword service.
 */
public interface IKeywordFacade {

    boolean isReady();

    /** Whether this facade accepts changes (a client of a read-only server does not). */
    boolean isWritable();

    /** Creates a collection and returns its id ({@code id} may be null to let the service choose). */
    String createCollection(String name, String description, String id, String[] attributes) throws ServiceException;

    /** Creates the dictionary of a language in a collection and returns its id. */
    String createDictionary(String lang, String collectionId, String[] attributes) throws ServiceException;

    void addKeywords(String dictId, List<String> keywords, boolean preserveExistingRelations) throws ServiceException;

    /** Ids of the collections whose names pass the filter (all for null). */
    List<String> listCollectionsIds(IKeywordFilter filter) throws ServiceException;

    /**
     * KeywordFacade returns null instead of throwing when the lookup fails.
     */
    KeywordCollection getCollection(String collectionId) throws ServiceException;

    IKeywordDictionaryMeta getDictionary(String dictId) throws ServiceException;

    void removeCollection(String collectionId) throws ServiceException;

    /**
     * KeywordFacade treats this as ascending order from offset 0.
     */
    DataPage<Keyword> listKeywords(String dictId, IKeywordFilter filter) throws ServiceException;

    /** Keywords passing the filter, in the given order, from position {@code offset}. */
    DataPage<Keyword> listKeywords(String dictId, IKeywordFilter filter, boolean ascending, int offset) throws ServiceException;

    /**
     * Number of keywords passing the filter.
     */
    int countKeywords(String dictId, IKeywordFilter filter) throws ServiceException;

    /**
     * True when some keyword matches word exactly, compared with or without case.
     */
    boolean containsWord(String dictId, String word, boolean caseSensitive) throws ServiceException;

    /**
     * A direct reference yields its own keyword; KeywordFacade returns null when an external one
     * names no held keyword.
     */
    Keyword resolveReferencedObject(IKeywordReference reference) throws ServiceException;
}
