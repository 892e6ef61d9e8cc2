package pl.edu.sybeto.yadda.desklight.services.keyword;

import java.util.List;

import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContext;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.keyword.IKeywordDictionaryMeta;
import pl.edu.sybeto.yadda.service2.keyword.KeywordCollection;
import pl.edu.sybeto.yadda.service2.keyword.facade.IKeywordFacade;

/**
 * Helpers of the keyword dictionary service.
 */
public final class KeywordsUtils {

    private KeywordsUtils() {
    }

    /**
     * Takes the first collection of the keyword service as the keyword collection of the
     * preferences.
     *
     * @return its id, or null when the service has no collection
     */
    public static String getDefaultCollectionId(ComponentContext context) throws ServiceException {
        List<String> ids = context.getServiceContext().getKeywordFacade().listCollectionsIds(null);
        String id = ids == null || ids.isEmpty() ? null : ids.get(0);
        // The preference is written even when no collection exists, so an earlier id is replaced
        // by null.
        context.getProgramContext().getPreferences().setKeywordsCollectionId(id);
        return id;
    }

    /**
     * The dictionary of the language in the keyword collection of the preferences; null when
     * there is no context, no ready keyword service, no such collection or no such dictionary.
     */
    public static IKeywordDictionaryMeta getDictionary(ComponentContext context, String language) throws ServiceException {
        // The context is checked first, so a null context returns null without reaching any
        // service.
        IKeywordFacade facade = context == null ? null : context.getServiceContext().getKeywordFacade();
        if (facade == null || !facade.isReady() || language == null) {
            return null;
        }
        // The collection id is read from the preferences as it stands, possibly null, and is not
        // checked here.
        KeywordCollection c = facade.getCollection(context.getProgramContext().getPreferences().getKeywordsCollectionId());
        return c == null ? null : c.getDictionaryMap().get(language);
    }
}
