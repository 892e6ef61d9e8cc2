package pl.edu.sybeto.model.transformers.polindex.converter;

import java.util.List;

import javax.xml.bind.JAXBElement;

import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.gov.pelsavo.pbn.polindex.schema.polindex_format.JournalIssueType;
import pl.gov.pelsavo.pbn.polindex.schema.polindex_format.JournalType;
import pl.gov.pelsavo.pbn.polindex.schema.polindex_format.ObjectFactory;

/**
 * The journal, year, volume and issue elements the exported articles belong to. Volume and issue
 * may be null (a journal without volumes or numbers).
 */
public class JournalHierarchy {

    private final YElement journal;
    private final YElement year;
    private final YElement volume;
    private final YElement issue;

    /**
     * The journal must not be null, since the journal conversion reads its ids and contributors
     * directly. A null year, volume or issue gives a null issue field.
     */
    public JournalHierarchy(YElement journal, YElement year, YElement volume, YElement issue) {
        this.journal = journal;
        this.year = year;
        this.volume = volume;
        this.issue = issue;
    }

    /**
     * The polindex journal: its title, ISSN, eISSN (when the journal has them) and the name of
     * its publisher contributor.
     */
    public JournalType convertToPolindexJournalType(ObjectFactory factory) {
        JournalType result = factory.createJournalType();
        List<JAXBElement<String>> content = result.getContent();
        String title = name(journal);
        // Each field is added only when present, so a journal without an ISSN gets no issn entry.
        if (title != null) {
            content.add(factory.createJournalTypeJournalTitle(title));
        }
        String issn = journal.getId("bwmeta1.id-class.ISSN");
        if (issn != null) {
            content.add(factory.createJournalTypeIssn(issn));
        }
        String eissn = journal.getId("bwmeta1.id-class.EISSN");
        if (eissn != null) {
            content.add(factory.createJournalTypeEissn(eissn));
        }
        // Only the first publisher with a default name is used; any later publishers are ignored.
        for (YContributor contributor : journal.getContributors()) {
            if ("publisher".equals(contributor.getRole()) && contributor.getDefaultName() != null) {
                content.add(factory.createJournalTypePublisherName(contributor.getDefaultName().getText()));
                break;
            }
        }
        return result;
    }

    /** The polindex issue: the year, volume and number names. */
    public JournalIssueType convertToPolindexJournalIssueType(ObjectFactory factory) {
        JournalIssueType result = factory.createJournalIssueType();
        result.setYear(name(year));
        result.setVolume(name(volume));
        result.setNumber(name(issue));
        return result;
    }

    /**
     * A missing element, name or text gives null. Names are trimmed; for example, " 12 " gives
     * "12".
     */
    private static String name(YElement element) {
        YName name = element == null ? null : element.getDefaultName();
        return name == null || name.getText() == null ? null : name.getText().trim();
    }
}
