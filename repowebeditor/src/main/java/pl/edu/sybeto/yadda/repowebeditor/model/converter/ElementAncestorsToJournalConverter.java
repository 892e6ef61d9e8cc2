/*
 * Builds the detailed Journal view of an element by combining values extracted from the element
 * with the titles of the journals that precede and follow it. Each neighbouring title is found by
 * reading its id from the element, resolving that id through the basic element info repository and
 * extracting a name from the result. A missing id leaves an empty title. The local full-contents
 * flag is normalised to a yes or no string before all values go to the Journal builder.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.converter;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.model.bwmeta.y.AbstractA;
import pl.edu.sybeto.model.bwmeta.y.AbstractElementInfo;
import pl.edu.sybeto.model.bwmeta.y.AbstractNDA;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.yadda.model.ElementAncestors;
import pl.edu.sybeto.yadda.repowebeditor.model.web.BasicElementInfo;
import pl.edu.sybeto.yadda.repowebeditor.model.web.Journal;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.EditorialOfficeInfo;
import pl.edu.sybeto.yadda.repowebeditor.services.BasicElementInfoRepository;
import pl.edu.sybeto.yadda.repowebeditor.utils.extractors.ContributorInfoExtractor;
import pl.edu.sybeto.yadda.repowebeditor.utils.extractors.DescriptionExtractor;
import pl.edu.sybeto.yadda.repowebeditor.utils.extractors.DisciplineExtractor;
import pl.edu.sybeto.yadda.repowebeditor.utils.extractors.ElementAttributesExtractor;
import pl.edu.sybeto.yadda.repowebeditor.utils.extractors.ISSNExtractor;
import pl.edu.sybeto.yadda.repowebeditor.utils.extractors.IdExtractor;
import pl.edu.sybeto.yadda.repowebeditor.utils.extractors.NameExtractor;
import pl.edu.sybeto.yadda.repowebeditor.utils.extractors.PublisherNameExtractor;

@Component
public class ElementAncestorsToJournalConverter {

    @Autowired
    private NameExtractor nameExtractor;
    @Autowired
    private ISSNExtractor issnExtractor;
    @Autowired
    private PublisherNameExtractor publisherNameExtractor;
    @Autowired
    private IdExtractor idExtractor;
    @Autowired
    private BasicElementInfoRepository basicElementInfoRepository;
    @Autowired
    private ElementAttributesExtractor elementAttributesExtractor;
    @Autowired
    private ContributorInfoExtractor contributorInfoExtractor;
    @Autowired
    private DescriptionExtractor descriptionExtractor;
    @Autowired
    private DisciplineExtractor disciplineExtractor;

    /**
     * Holds the two literal values the view receives for the local full-contents flag.
     */
    private static class CS {

        public static final String YES = "yes";
        public static final String NO = "no";
    }

    public Journal convertFrom(ElementAncestors<YElement> elementAncestors) {

        // Uses only the published element, so the wrapper must carry a non-null one; otherwise the
        // getId call below throws NullPointerException.
        YElement yElement = elementAncestors.getElement();

        String id = yElement.getId();
        String title = nameExtractor.getName((AbstractNDA) yElement);
        String issn = issnExtractor.getISSN((AbstractElementInfo) yElement);
        String publisherName = publisherNameExtractor.getJournalPublisherName(elementAncestors);

        String nextTitleId = idExtractor.getNextTitleElementId((AbstractElementInfo) yElement);
        String nextTitle = ""; // default value is empty String
        // isNotBlank treats null, empty and whitespace-only ids alike. For an id of " ", no
        // repository lookup is made and the title stays empty; only a non-blank id triggers the
        // lookup and name extraction.
        if (StringUtils.isNotBlank(nextTitleId)) {
            BasicElementInfo nextTitleInfo = basicElementInfoRepository.getBasicElementInfo(nextTitleId);
            nextTitle = nameExtractor.getItemsName(nextTitleInfo);
        }

        String previousTitleId = idExtractor.getPreviousTitleElementId((AbstractElementInfo) yElement);
        String previousTitle = ""; // default value is empty String
        // Same rule as for the next title: a blank previous-title id skips the repository lookup
        // and keeps the empty default.
        if (StringUtils.isNotBlank(previousTitleId)) {
            BasicElementInfo previousTitleInfo = basicElementInfoRepository.getBasicElementInfo(previousTitleId);
            previousTitle = nameExtractor.getItemsName(previousTitleInfo);
        }

        String frequency = elementAttributesExtractor.getJournalFrequencyFrom((AbstractA) yElement);

        EditorialOfficeInfo editorialOfficeInfo = contributorInfoExtractor.getEditorialOfficeInfo((AbstractElementInfo) yElement);

        List<String> notes = descriptionExtractor.getNotes((AbstractNDA) yElement);

        String www = elementAttributesExtractor.getJournalWWW((AbstractA) yElement);

        String contentUrl = elementAttributesExtractor.getJournalContentUrl((AbstractA) yElement);

        String fullContentsLocalAvailable = elementAttributesExtractor.getJournalFullContentsLocalAvailability((AbstractA) yElement);
        // Boolean.parseBoolean yields true only for the text true in any letter case. So "TRUE"
        // becomes yes, while "1", "y", an empty string or null all become no. After this line the
        // variable holds only one of the two CS values, never the raw attribute.
        fullContentsLocalAvailable = Boolean.parseBoolean(fullContentsLocalAvailable) ? CS.YES : CS.NO;

        String license = elementAttributesExtractor.getLicense((AbstractA) yElement);

        List<String> disciplinesCodes = disciplineExtractor.getDisciplinesCodesFor((AbstractElementInfo) yElement);
        
        // Missing neighbouring titles reach the builder as empty strings rather than null, because
        // the lookups above run only for non-blank ids.
        Journal journalDetails
                = new Journal.Builder(id)
                .title(title)
                .issn(issn)
                .publisherName(publisherName)
                .nextTitle(nextTitle)
                .previousTitle(previousTitle)
                .frequency(frequency)
                .editorialOfficeInfo(editorialOfficeInfo)
                .notes(notes)
                .www(www)
                .contentUrl(contentUrl)
                .fullContentsLocalAvailable(fullContentsLocalAvailable)
                .license(license)
                .disciplinesCodes(disciplinesCodes)
                .build();

        return journalDetails;

    }

}
