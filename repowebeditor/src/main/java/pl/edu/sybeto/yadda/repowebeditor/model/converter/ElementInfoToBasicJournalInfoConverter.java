/*
 * Converts a hierarchy ElementInfo into a basic journal summary, using the external id as the
 * summary id and the element's name as its title. A null ISSN becomes an empty string. The
 * publisher is searched first among the contributors and then along the ancestor path.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.converter;

import com.google.common.base.Preconditions;

import java.util.List;

import pl.edu.sybeto.yadda.client.hierarchy.ContributorEntry;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.InfoEntry;
import pl.edu.sybeto.yadda.repowebeditor.model.web.BasicJournalInfo;

public class ElementInfoToBasicJournalInfoConverter {

    public BasicJournalInfo convert(ElementInfo elementInfo) {

        // Fails fast with NullPointerException on a null input, before any field is read.
        Preconditions.checkNotNull(elementInfo);

        String publisher = extractPublisher(elementInfo);

        // A null ISSN is replaced by an empty string, while a null name is passed to the builder
        // unchanged.
        String issn = (elementInfo.getIssn() != null) ? elementInfo.getIssn() : "";

        BasicJournalInfo basicJournalInfo
                = new BasicJournalInfo.Builder(elementInfo.getExtId())
                .issn(issn)
                .title(elementInfo.getName())
                .publisher(publisher)
                .build();
        
        return basicJournalInfo;
    }

    /**
     * Returns the text of the first contributor whose role is exactly publisher, case-sensitive.
     * If there is none, it returns the name of the first ancestor at the journal-publisher
     * hierarchy level, and otherwise an empty string. Null lists are skipped, and a null role or
     * level simply fails the match.
     */
    private String extractPublisher(ElementInfo elementInfo) {
        List<ContributorEntry> contributors = elementInfo.getContributors();
        if (contributors != null) {
            for (ContributorEntry contributor : contributors) {
                if ("publisher".equals(contributor.getRole())) {
                    return contributor.getText();
                }
            }
        }

        List<InfoEntry> ancestorPath = elementInfo.getAncestorPath();
        if (ancestorPath != null) {
            for (InfoEntry ancestor : ancestorPath) {
                if ("bwmeta1.level.hierarchy_Journal_Publisher".equals(ancestor.getLevel())) {
                    return ancestor.getName();
                }
            }
        }

        return "";
    }

}
