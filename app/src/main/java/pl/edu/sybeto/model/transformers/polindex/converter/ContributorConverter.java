/*
 * Turns an element's person contributors into a polindex authors list. authors() first drops
 * institution contributors. convertContributors then numbers the rest from 1 and asks convert()
 * for each entry. convert() returns null when both forenames and surname are blank, and that
 * contributor is left out. The factory supplied by the caller creates both the list and every
 * entry.
 */
package pl.edu.sybeto.model.transformers.polindex.converter;

import com.google.common.collect.Lists;

import java.util.List;

import org.apache.commons.lang.StringUtils;

import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.gov.pelsavo.pbn.polindex.schema.polindex_format.AuthorType;
import pl.gov.pelsavo.pbn.polindex.schema.polindex_format.AuthorsList;
import pl.gov.pelsavo.pbn.polindex.schema.polindex_format.ObjectFactory;

/**
 * <p>
 * Converts contributors. Institutions are skipped, and contributors without
 * forenames and surname are ignored.
 * </p>
 */
public class ContributorConverter extends AbstractYConverter {
    private final ObjectFactory factory;

    public ContributorConverter(ObjectFactory factory) {
        this.factory = factory;
    }

    /**
     * Converts contributors to polindex-data elements. Method will return empty AuthorList if no authors found.
     * 
     * @param yElement
     * @return
     */
    public AuthorsList convertContributors(YElement yElement) {
        AuthorsList authors = factory.createAuthorsList();
        // The counter advances for skipped contributors too, so each warning names the person's
        // position. For example, a blank second person of three logs "author #2".
        int i = 1;
        for (YContributor yContributor : authors(yElement)) {
            AuthorType author = convert(yContributor, yElement.getId(), i);
            if (author != null) {
                authors.getAuthor().add(author);
            }
            ++i;
        }
        return authors;
    }

    private AuthorType convert(YContributor contributor, String articleId, int authorIndex) {
        AuthorType result = null;
        String _fNames = YUtils.forenames(contributor);
        String _sName = YUtils.surname(contributor);
        // A contributor with only one of the two names is kept, and the blank part is copied into
        // the author as it is.
        if (StringUtils.isBlank(_fNames) && StringUtils.isBlank(_sName)) {
            logArticleWarning(articleId, "author #{} without forenames and surname will be ignored", authorIndex);
        }
        else {
            result = factory.createAuthorType();
            result.setForenames(_fNames);
            result.setSurname(_sName);
        }
        return result;
    }

    private List<YContributor> authors(YElement element) {
        List<YContributor> result = Lists.newArrayList();
        for (YContributor contributor : element.getContributors()) {
            // Institutions are removed before numbering, so they do not shift the author indices
            // used in warnings.
            if (contributor.isInstitution()) {
                continue;
            }
            result.add(contributor);
        }
        return result;
    }

}
