/*
 * Writes an article edit form into a `YElement` through `ArticleFormToYElementUpdater`, then reads
 * each part back through the same extractors the article view uses. The first test builds a new
 * article from an empty element. The second one edits that article with a changed form. The
 * extractors and the updater share one `StringCleaner` and `LanguageExtractor`, so the read side
 * uses the same language rules as the write side.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.web.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.common.collect.Sets;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import org.junit.Test;

import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YId;
import pl.edu.sybeto.model.bwmeta.y.YRelation;
import pl.edu.sybeto.model.transformers.bwmeta.y.utils.yRichText.YRichTextExtractor;
import pl.edu.sybeto.yadda.repowebeditor.model.categories.CategoriesViewMapper;
import pl.edu.sybeto.yadda.repowebeditor.model.dict.lang.LanguageConverter;
import pl.edu.sybeto.yadda.repowebeditor.model.web.article.form.ArticleEditForm;
import pl.edu.sybeto.yadda.repowebeditor.model.web.article.form.elem.abstracts.LocalizedViewObject;
import pl.edu.sybeto.yadda.repowebeditor.model.web.article.form.elem.content.ContentMapping;
import pl.edu.sybeto.yadda.repowebeditor.model.web.article.form.elem.keywords.KeywordsMapping;
import pl.edu.sybeto.yadda.repowebeditor.model.web.article.form.elem.keywords.ManyKeywords;
import pl.edu.sybeto.yadda.repowebeditor.model.web.article.form.elem.references.ReferencesMapping;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.LocalizedString;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.PersonInfo;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.PersonInfoViewObject;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.ReferenceInfo;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.TagsInfo;
import pl.edu.sybeto.yadda.repowebeditor.utils.extractors.AffiliationExtractor;
import pl.edu.sybeto.yadda.repowebeditor.utils.extractors.ContributorInfoExtractor;
import pl.edu.sybeto.yadda.repowebeditor.utils.extractors.DescriptionExtractor;
import pl.edu.sybeto.yadda.repowebeditor.utils.extractors.DisciplineExtractor;
import pl.edu.sybeto.yadda.repowebeditor.utils.extractors.ElementAttributesExtractor;
import pl.edu.sybeto.yadda.repowebeditor.utils.extractors.LanguageExtractor;
import pl.edu.sybeto.yadda.repowebeditor.utils.extractors.NameExtractor;
import pl.edu.sybeto.yadda.repowebeditor.utils.extractors.PositionExtractor;
import pl.edu.sybeto.yadda.repowebeditor.utils.extractors.RelationsExtractor;
import pl.edu.sybeto.yadda.repowebeditor.utils.extractors.StringCleaner;
import pl.edu.sybeto.yadda.repowebeditor.utils.extractors.TagsExtractor;
import pl.edu.sybeto.yadda.repowebeditor.utils.id.RepositoryIdGenerator;

/**
 * The article edit form written into an element reads back the same through the extractors that
 * fill the article view.
 */
public class ArticleFormToYElementUpdaterTest {

    private final StringCleaner cleaner = new StringCleaner();
    private final LanguageExtractor languageExtractor = new LanguageExtractor(cleaner);
    private final NameExtractor nameExtractor = new NameExtractor(cleaner, languageExtractor);
    /**
     * Keywords are split at "," and references at line breaks. The form below relies on both
     * separators.
     */
    private final ArticleFormToYElementUpdater updater = new ArticleFormToYElementUpdater(
            new LanguageConverter(languageExtractor), new RepositoryIdGenerator(), new KeywordsMapping(",", cleaner),
            new ContentMapping(), new ReferencesMapping("\n"), new YRichTextExtractor());

    @Test
    public void newArticleReadsBackThroughExtractors() {
        // An empty element stands for a new article, so the updater must assign an id.
        YElement article = updater.buildYElementWithContents(form("Dept A"), new YElement()).getyElement();

        assertTrue(article.getId(), article.getId().startsWith("bwmeta1.element."));
        // The first title in the form is the main name, and its inline markup is kept as entered.
        assertEquals(new LocalizedString("en", "Main <i>title</i>"), nameExtractor.getLocalizedName(article));
        assertEquals(Arrays.asList(new LocalizedString("en", "Main <i>title</i>"), new LocalizedString("pl", "Tytuł")),
                nameExtractor.getAllLocalizedNames(article));
        List<PersonInfo> authors = contributors().getAuthors(article);
        assertEquals(1, authors.size());
        assertEquals("Jan Kowalski", authors.get(0).getCanonicalName());
        assertEquals(Collections.singleton("Dept A"), authors.get(0).getAffiliationNames());
        assertEquals(Boolean.TRUE, authors.get(0).getCorrespondingAuthor());
        assertEquals("jan@example.org", authors.get(0).getEmail());
        assertEquals(Collections.singletonList(new LocalizedString("en", "An abstract")),
                new DescriptionExtractor(languageExtractor).getLocalizedAbstract(article));
        // "rings, algebra" split at the comma must give the two words trimmed; a set is compared,
        // so their order does not matter.
        assertEquals(Collections.singleton(new TagsInfo("en", Sets.newHashSet("algebra", "rings"))),
                new TagsExtractor(languageExtractor).getKeywordsInfo(article));
        // A reference that is not linked to anything yet reads back with an empty target id.
        assertEquals(Collections.singletonList(new ReferenceInfo("", "Ref one")),
                new RelationsExtractor(cleaner).getReferencesInfo(article));
        assertEquals("12-20", new PositionExtractor(cleaner).getPosition(article));
        assertEquals(Collections.singletonList("msc_XYXY_11A05"),
                new DisciplineExtractor(new CategoriesViewMapper()).getDisciplinesCodesFor(article));
        // The issue id from the form becomes the parent in the journal hierarchy.
        assertEquals("bwmeta1.element.issue-1",
                article.getStructure("bwmeta1.hierarchy-class.hierarchy_Journal").getParent().getIdentity());
    }

    @Test
    public void editKeepsReferenceTargetsAndDropsUnusedAffiliations() {
        YElement article = updater.buildYElementWithContents(form("Dept A"), new YElement()).getyElement();
        // The single form reference is the element's first relation. Setting a DOI target stands
        // for a reference resolved after saving.
        YRelation reference = article.getRelations().get(0);
        reference.setTarget(new YId("bwmeta1.id-class.DOI", "10.1/x"));

        ArticleEditForm edited = form("Dept B");
        // Carrying the element's id marks this as an edit of the same article, not a new one.
        edited.setId(article.getId());
        article = updater.buildYElementWithContents(edited, article).getyElement();

        // The reference text is unchanged, so the DOI target set on the old relation survives the
        // rewrite.
        assertEquals(Collections.singletonList(new ReferenceInfo("10.1/x", "Ref one")),
                new RelationsExtractor(cleaner).getReferencesInfo(article));
        // Only "Dept B" is left: the affiliation no author points to anymore is dropped from the
        // element.
        assertEquals(1, article.getAffiliations().size());
        assertEquals(Collections.singleton("Dept B"), contributors().getAuthors(article).get(0).getAffiliationNames());
    }

    /**
     * Built on demand from the shared cleaner and `nameExtractor`.
     */
    private ContributorInfoExtractor contributors() {
        return new ContributorInfoExtractor(new ElementAttributesExtractor(cleaner), nameExtractor, new AffiliationExtractor());
    }

    private static ArticleEditForm form(String affiliation) {
        ArticleEditForm form = new ArticleEditForm();
        form.setTitles(Arrays.asList(new LocalizedString("en", "Main <i>title</i>"), new LocalizedString("pl", "Tytuł")));
        PersonInfoViewObject author = new PersonInfoViewObject();
        author.setForenames("Jan");
        author.setSurname("Kowalski");
        author.setEmail("jan@example.org");
        author.setCorrespondingAuthor(true);
        author.setAffiliations(Arrays.asList(affiliation));
        // Contributors are keyed by their position in the form; the one author sits at 0.
        TreeMap<Integer, PersonInfoViewObject> contributors = new TreeMap<Integer, PersonInfoViewObject>();
        contributors.put(0, author);
        form.setContributors(contributors);
        // An English abstract with no further languages.
        form.setAbstracts(new LocalizedViewObject(new LocalizedString("en", "An abstract"),
                Collections.<LocalizedString>emptyList()));
        // The keyword separator given here matches the updater's.
        form.setManyKeywords(Arrays.asList(new ManyKeywords(",", "rings, algebra", "en")));
        form.setReferences(Arrays.asList("Ref one"));
        form.setLanguage("en");
        form.setIssueId("bwmeta1.element.issue-1");
        form.setPages("12-20");
        form.setCategory("msc_XYXY_11A05");
        return form;
    }
}
