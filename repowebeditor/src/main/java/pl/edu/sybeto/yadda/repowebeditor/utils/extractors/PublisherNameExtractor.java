/*
 * Finds a journal's publisher name for display. It looks first at the journal's own contributors,
 * then at its ancestor on the publisher level of the hierarchy. If neither has a name, it returns
 * "".
 */
package pl.edu.sybeto.yadda.repowebeditor.utils.extractors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.yadda.client.model.Ancestor;
import pl.edu.sybeto.yadda.model.ElementAncestors;

@Component
public class PublisherNameExtractor {

    private final StringCleaner stringCleaner;

    @Autowired
    public PublisherNameExtractor(StringCleaner stringCleaner) {
        this.stringCleaner = stringCleaner;
    }

    /**
     * A publisher contributor of the journal itself wins; else the name of its ancestor at the
     * publisher level; else "".
     */
    public String getJournalPublisherName(ElementAncestors<YElement> elementAncestors) {
        YElement journal = elementAncestors.getElement();
        if (journal != null) {
            for (YContributor contributor : journal.getContributors()) {
                // The first contributor in list order that has the role "publisher" and a default
                // name wins. It also ends the search, so the ancestor lookup is skipped.
                if ("publisher".equals(contributor.getRole()) && contributor.getDefaultName() != null) {
                    return stringCleaner.blankToEmptyString(contributor.getDefaultName().getText());
                }
            }
        }
        // With no ancestors, or no ancestor on the publisher level, the method falls through to
        // "".
        if (elementAncestors.getAncestors() != null) {
            Ancestor publisher = elementAncestors.getAncestors().getAncestorAtLevel("bwmeta1.level.hierarchy_Journal_Publisher");
            if (publisher != null) {
                return stringCleaner.blankToEmptyString(publisher.getDefaultNameText());
            }
        }
        return "";
    }
}
