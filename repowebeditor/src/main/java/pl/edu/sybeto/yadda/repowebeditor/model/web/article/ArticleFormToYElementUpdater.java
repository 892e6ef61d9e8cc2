/*
 * Turns a submitted article edit form into the repository's YElement model, starting from an
 * existing element. buildYElementWithContents runs three stages in a fixed order. First, basic
 * metadata is rebuilt through ArticleBuilder. Second, the journal hierarchy structure is merged.
 * Third, content entries are attached. Non-journal structures are left untouched, while the
 * journal structure is rebuilt so that it carries the form's issue and its pages as the current
 * position.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.web.article;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.model.bwmeta.y.YAncestor;
import pl.edu.sybeto.model.bwmeta.y.YCurrent;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YLanguage;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.model.transformers.bwmeta.y.utils.yRichText.YRichTextExtractor;
import pl.edu.sybeto.yadda.repowebeditor.model.dict.lang.LanguageConverter;
import pl.edu.sybeto.yadda.repowebeditor.model.web.article.form.ArticleEditForm;
import pl.edu.sybeto.yadda.repowebeditor.model.web.article.form.elem.content.ContentItem;
import pl.edu.sybeto.yadda.repowebeditor.model.web.article.form.elem.content.ContentMapping;
import pl.edu.sybeto.yadda.repowebeditor.model.web.article.form.elem.keywords.KeywordsMapping;
import pl.edu.sybeto.yadda.repowebeditor.model.web.article.form.elem.references.ReferencesMapping;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.LocalizedString;
import pl.edu.sybeto.yadda.repowebeditor.model.ywrapper.YElementWithContents;
import pl.edu.sybeto.yadda.repowebeditor.utils.id.IdGenerationException;
import pl.edu.sybeto.yadda.repowebeditor.utils.id.RepositoryIdGenerator;

@Component
public class ArticleFormToYElementUpdater {

    private static final Logger logger = LoggerFactory.getLogger(ArticleFormToYElementUpdater.class);

    private LanguageConverter languageConverter;

    private RepositoryIdGenerator idGenerator;

    private KeywordsMapping keywordsMapping;

    private ContentMapping contentMapping;

    private ReferencesMapping referencesMapping;

    private YRichTextExtractor yRichTextExtractor;

    @Autowired
    public ArticleFormToYElementUpdater(LanguageConverter languageConverter,
            RepositoryIdGenerator idGenerator,
            KeywordsMapping keywordsMapping,
            ContentMapping contentMapping,
            ReferencesMapping referencesMapping,
            YRichTextExtractor yRichTextExtractor) {
        this.languageConverter = languageConverter;
        this.idGenerator = idGenerator;
        this.keywordsMapping = keywordsMapping;
        this.contentMapping = contentMapping;
        this.referencesMapping = referencesMapping;
        this.yRichTextExtractor = yRichTextExtractor;
    }

    /**
     * Order matters: extractContent reads article.getId(), so the id must already have been set or
     * generated by extractBasicData. Each stage returns the element that the next one works on.
     */
    public YElementWithContents buildYElementWithContents(ArticleEditForm form, YElement article) {
        article = extractBasicData(form, article);
        article = extractStructure(form, article);
        return extractContent(form, article);
    }

    private YElement extractBasicData(ArticleEditForm form, YElement existingArticle) {
        ArticleBuilder articleBuilder = new ArticleBuilder(yRichTextExtractor, existingArticle);
        // The first title becomes the main title and the rest become alternatives, so at least one
        // title is a precondition, since get(0) throws on an empty list. Example: titles [A, B, C]
        // give main A and alternatives [B, C].
        LocalizedString title = form.getTitles().get(0);
        List<LocalizedString> alternativeTitles = new ArrayList<>();
        alternativeTitles.addAll(form.getTitles());
        alternativeTitles.remove(0);

        // A blank form id (null, empty or whitespace) triggers a new repository id. Otherwise the
        // form's id is kept.
        articleBuilder.setId(generateIdIfcurrentBlank(form.getId()))
                      .setTitles(title,alternativeTitles)
                      .setAuthors(form.getContributors())
                      .setAbstracts(form.getAbstracts())
                      .setKeywords(keywordsMapping.createViewList(form.getManyKeywords()))
                      .setReferences(referencesMapping.convertIntoReferencesInfo(form.getReferences()))
                      .setDocumentType(form.getDocumentType())
                      .setLanguages(notNullLanguages(form))
                      .setCategory(form.getCategory());
        return articleBuilder.asYElement();
    }

    /**
     * English is passed as the converter's default for the main language, and null for the second.
     * addIgnoreNull drops null results, so the list holds at most two entries, with the main
     * language first.
     */
    private List<YLanguage> notNullLanguages(ArticleEditForm articleForm) {
        List<YLanguage> result = new ArrayList<YLanguage>();
        YLanguage mainLang = languageConverter.byCodeName(articleForm.getLanguage(), YLanguage.English);
        YLanguage secondLang = languageConverter.byCodeName(articleForm.getSecondLanguage(), null);

        CollectionUtils.addIgnoreNull(result, mainLang);
        CollectionUtils.addIgnoreNull(result, secondLang);
        return result;
    }

    private String generateIdIfcurrentBlank(String currentId) {
        if(StringUtils.isBlank(currentId)) {
            return generateId();
        } else {
            return currentId;
        }
    }

    /**
     * On IdGenerationException the failure is logged and null is returned, so the caller gets a
     * null id instead of an exception.
     */
    private String generateId() {
        try {
            return idGenerator.newIdForElement();
        } catch (IdGenerationException e) {
            logger.warn("can't generate id", e);
            return null;
        }
    }

    private YElementWithContents extractContent(ArticleEditForm form, YElement article) {
        // Content entries built from the form are set on the element, and the uploaded file
        // streams travel alongside it in the wrapper rather than inside the YElement.
        ContentItem contentItem = contentMapping.joinContentsFrom(form, article.getId());
        article.setContents(contentItem.getYContentEntries());
        return new YElementWithContents(article, contentItem.getFileWithStreams());
    }

    /**
     * Detaches every journal-hierarchy structure and reuses the first one found, or a new one. It
     * then rebuilds that structure's issue ancestor and current level and reattaches it, so any
     * further journal structures are not put back. The method is public, so it can run without the
     * other stages.
     */
    public YElement extractStructure(ArticleEditForm form, YElement articleElement) {
        List<YStructure> journalStructs = setNonJournalStructsAndGetJournalStructs(articleElement);
        YStructure journalStruct = createJournalStructWithAncestors(form, journalStructs);
        addCurrent(journalStruct, form);
        articleElement.addStructure(journalStruct);
        return articleElement;
    }

    private void addCurrent(YStructure journal, ArticleEditForm form) {
        // The current level marks the element as a journal article, and its position is set to the
        // form's pages value.
        YCurrent yCurrent = new YCurrent("bwmeta1.level.hierarchy_Journal_Article");
        yCurrent.setPosition(form.getPages());
        journal.setCurrent(yCurrent);
    }

    private YStructure createJournalStructWithAncestors(ArticleEditForm form, List<YStructure> journalStructs) {
        YAncestor existingIssue = null; 
        YStructure journal;
        // Without an existing journal structure, a fresh one is created with no ancestors, so only
        // the issue is added to it.
        if(journalStructs.size() == 0) {
            journal = new YStructure("bwmeta1.hierarchy-class.hierarchy_Journal");
        } else {
            journal = journalStructs.get(0);
            existingIssue = setNonIssueAncestorsAndGetExisitingIssue(form.getIssueId(), journal);
        }

        addIssue(journal, existingIssue, form.getIssueId());
        return journal;
    }

    /**
     * When a matching issue ancestor already exists, it is reused as is. Only when none matched is
     * a new ancestor built from the issue id.
     */
    private void addIssue(YStructure journal, YAncestor issue, String issueId) {
        if(issue == null) {
            issue = new YAncestor("bwmeta1.level.hierarchy_Journal_Number", issueId);
        }
        journal.addAncestor(issue);
    }

    /**
     * Keeps every non-issue ancestor, drops all issue ancestors, and returns the one whose
     * identity equals issueId so it can be added back. Example: ancestors [J, issue 5, issue 7]
     * with issueId 7 leave [J] and return issue 7. If several issues match, the last one wins.
     */
    private YAncestor setNonIssueAncestorsAndGetExisitingIssue(String issueId, YStructure journal) {
        YAncestor existingIssue = null;
        List<YAncestor> nonIssueAncestors = new ArrayList<>();

        for (YAncestor ancestor : journal.getAncestors()) {
            boolean isNotIssue = !ancestor.getLevel().equals("bwmeta1.level.hierarchy_Journal_Number");
            // getIdentity() is called on every ancestor, including non-issue ones, before the
            // level test decides which flag is used.
            boolean isCurrentIssue = ancestor.getIdentity().equals(issueId);

            if(isNotIssue) {
                nonIssueAncestors.add(ancestor);
            } else if(isCurrentIssue) {
                existingIssue = ancestor;
            }
        }
        journal.setAncestors(nonIssueAncestors);
        return existingIssue;
    }

    /**
     * Splits the structures by hierarchy and leaves only the non-journal ones on the article. The
     * journal ones are returned for the caller to reuse.
     */
    private List<YStructure> setNonJournalStructsAndGetJournalStructs(YElement article) {
        List<YStructure> journalStructures = new ArrayList<>();
        List<YStructure> nonJournalStructs = new ArrayList<>();

        for (YStructure struct : article.getStructures()) {
            if(!struct.getHierarchy().equals("bwmeta1.hierarchy-class.hierarchy_Journal")) {
                nonJournalStructs.add(struct);
            } else {
                journalStructures.add(struct);
            }
        }
        article.setStructures(nonJournalStructs);
        return journalStructures;
    }

}
