/*
 * Builds the web-facing Article view of a repository element by pulling each field out of the
 * element with a dedicated extractor and passing the results to the Article builder. The element
 * comes from the ElementAncestors wrapper, and the ancestor list is used only to find the
 * enclosing journal id. That id is then resolved through the element-info repository. The
 * converter keeps no state of its own beyond these injected collaborators, so it can be called
 * repeatedly.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.converter;

import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.model.bwmeta.y.AbstractA;
import pl.edu.sybeto.model.bwmeta.y.AbstractElementInfo;
import pl.edu.sybeto.model.bwmeta.y.AbstractNDA;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.yadda.model.ElementAncestors;
import pl.edu.sybeto.yadda.repowebeditor.model.web.BasicElementInfo;
import pl.edu.sybeto.yadda.repowebeditor.model.web.article.Article;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.ContentInfo;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.LanguagesInfo;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.LocalizedString;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.PersonInfo;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.ReferenceInfo;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.TagsInfo;
import pl.edu.sybeto.yadda.repowebeditor.services.BasicElementInfoRepository;
import pl.edu.sybeto.yadda.repowebeditor.utils.extractors.ContentExtractor;
import pl.edu.sybeto.yadda.repowebeditor.utils.extractors.ContributorInfoExtractor;
import pl.edu.sybeto.yadda.repowebeditor.utils.extractors.DescriptionExtractor;
import pl.edu.sybeto.yadda.repowebeditor.utils.extractors.DisciplineExtractor;
import pl.edu.sybeto.yadda.repowebeditor.utils.extractors.ElementAttributesExtractor;
import pl.edu.sybeto.yadda.repowebeditor.utils.extractors.IdExtractor;
import pl.edu.sybeto.yadda.repowebeditor.utils.extractors.LanguageExtractor;
import pl.edu.sybeto.yadda.repowebeditor.utils.extractors.NameExtractor;
import pl.edu.sybeto.yadda.repowebeditor.utils.extractors.PositionExtractor;
import pl.edu.sybeto.yadda.repowebeditor.utils.extractors.RelationsExtractor;
import pl.edu.sybeto.yadda.repowebeditor.utils.extractors.TagsExtractor;

/**
 * Registered as a Spring component so the autowired extractors below get injected; an instance
 * created with new would leave them null, and convertFrom would fail with NullPointerException on
 * the first extractor call.
 */
@Component
public class ElementAncestorsToArticleConverter {

    @Autowired
    private NameExtractor nameExtractor;
    @Autowired
    private ElementAttributesExtractor elementAttributesExtractor;
    @Autowired
    private LanguageExtractor languageExtractor;
    @Autowired
    private DescriptionExtractor descriptionExtractor;
    @Autowired
    private IdExtractor idExtractor;
    /**
     * Resolves the journal id found among the ancestors into the BasicElementInfo shown with the
     * article.
     */
    @Autowired
    private BasicElementInfoRepository basicItemInfoRepository;
    @Autowired
    private TagsExtractor tagsExtractor;
    @Autowired
    private ContentExtractor contentExtractor; 
    @Autowired
    private PositionExtractor positionExtractor;
    @Autowired
    private RelationsExtractor relationsExtractor;
    @Autowired
    private ContributorInfoExtractor contributorInfoExtractor;
    @Autowired
    private DisciplineExtractor disciplineExtractor;
    
    
    /**
     * Reads the published element and falls back to the working copy when that is null. It then
     * casts the element to AbstractNDA, AbstractA or AbstractElementInfo as each extractor needs.
     * An element that is not an instance of the cast type makes the cast throw ClassCastException.
     * If both the element and the working copy are null, the getId call throws
     * NullPointerException.
     */
    public Article convertFrom(ElementAncestors<YElement> elementAncestors) {
        // get element from ElementAncestors (article)
        YElement yElement = elementAncestors.getElement() != null ? elementAncestors.getElement() : elementAncestors.getWorkingCopyElement();

        // get article Id 
        String id = yElement.getId();

        // get article title
        LocalizedString title = nameExtractor.getLocalizedName((AbstractNDA) yElement);

        // get article alternative titles
        List<LocalizedString> alternativeTitles = nameExtractor.getAllLocalizedNames((AbstractNDA) yElement);
        // List.remove(Object) drops only the first entry equal to the main title, so a title
        // repeated in the names list stays once among the alternatives; for example names [A, B,
        // A] with title A leave [B, A]. This relies on LocalizedString equality and on the
        // extractor returning a mutable list, since an unmodifiable one throws
        // UnsupportedOperationException.
        alternativeTitles.remove(title);

        // get conference title
        String conferenceTitle = elementAttributesExtractor.getConferenceTitle((AbstractA) yElement);

        // get languages
        LanguagesInfo languagesInfo = languageExtractor.getLanguagesInfo((AbstractElementInfo) yElement);

        // get abstracts
        List<LocalizedString> abstracts = descriptionExtractor.getLocalizedAbstract((AbstractNDA) yElement);

        // get JournalId
        String journalId = idExtractor.getJournalId(elementAncestors.getAncestors());
        // The journal id comes from the ancestor chain rather than from the article itself, so the
        // journal info is whatever the repository holds for that id at conversion time.
        BasicElementInfo journalInfo = basicItemInfoRepository.getBasicElementInfo(journalId);

        // get translated keywords
        Set<TagsInfo> keywords = tagsExtractor.getKeywordsInfo((AbstractElementInfo) yElement);

        // get contents
        List<ContentInfo> contents = contentExtractor.getContentsInfo((AbstractElementInfo) yElement);
        
        // get page span
        String position = positionExtractor.getPosition(yElement);

        //get bibliographical description
        String bibliographicalDescription = elementAttributesExtractor.getBibliographicalDescription((AbstractA) yElement);
        
        // get references and referenced by
        List<ReferenceInfo> references = relationsExtractor.getReferencesInfo((AbstractElementInfo) yElement);

        // get notes
        List<String> notes = descriptionExtractor.getNotes((AbstractNDA) yElement);

        // get authors (and affiliations)
        List<PersonInfo> authors = contributorInfoExtractor.getAuthors((AbstractElementInfo) yElement);

        // get document type
        String documentType = elementAttributesExtractor.getDocumentType((AbstractA) yElement);

        // get disciplines
        List<String> disciplinesCodes = disciplineExtractor.getDisciplinesCodesFor((AbstractElementInfo) yElement);

        // languagesInfo must be non-null here because its three getters are called directly; the
        // joined language codes and the first and second codes reach the builder as separate
        // fields.
        Article article
                = new Article.Builder(id).title(title)
                .alternativeTitles(alternativeTitles)
                .conferenceTitle(conferenceTitle)
                .languages(languagesInfo.getJoinedLanguagesCodes())
                .firstLanguage(languagesInfo.getFirstLanguageCode())
                .secondLanguage(languagesInfo.getSecondLanguageCode())
                .abstracts(abstracts)
                .journalInfo(journalInfo)
                .keywords(keywords)
                .contents(contents)
                .position(position)
                .bibliographicalDescription(bibliographicalDescription)
                .references(references)
                .notes(notes)
                .authors(authors)
                .documentType(documentType)
                .disciplinesCodes(disciplinesCodes)
                .build();

        return article;
    }

}
