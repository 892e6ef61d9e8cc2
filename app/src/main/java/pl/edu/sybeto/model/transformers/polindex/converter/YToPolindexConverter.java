/*
 * Builds one polindex articles list for a batch of bwmeta elements belonging to a single journal.
 * The journal block and each article's issue come from the hierarchy. Each element recognised as
 * an article goes through convertArticle, and its result is added only if every reference text
 * passes the citation check. Non-articles, and articles whose default title is missing or shorter
 * than three characters, are skipped with a warning. One static object factory is shared with the
 * reference and contributor converters built in the constructor.
 */
package pl.edu.sybeto.model.transformers.polindex.converter;

import java.util.List;

import org.apache.commons.lang.StringUtils;

import pl.edu.sybeto.model.bwmeta.y.AbstractNDA;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YLanguage;
import pl.edu.sybeto.model.transformers.polindex.PolindexException;
import pl.gov.pelsavo.pbn.polindex.schema.polindex_format.AlternativeTitlesList;
import pl.gov.pelsavo.pbn.polindex.schema.polindex_format.ArticleType;
import pl.gov.pelsavo.pbn.polindex.schema.polindex_format.ArticleTypeEnum;
import pl.gov.pelsavo.pbn.polindex.schema.polindex_format.ArticlesList;
import pl.gov.pelsavo.pbn.polindex.schema.polindex_format.AuthorsList;
import pl.gov.pelsavo.pbn.polindex.schema.polindex_format.JournalIssueType;
import pl.gov.pelsavo.pbn.polindex.schema.polindex_format.LanguageEnum;
import pl.gov.pelsavo.pbn.polindex.schema.polindex_format.ObjectFactory;
import pl.gov.pelsavo.pbn.polindex.schema.polindex_format.ReferenceType;

/**
 * Converts Y-format (bwmeta) to polindex format. One-to-one transformation.<br/>
 * Only articles with a valid title are converted to polindex format.
 * 
 * <h4>TODO</h4>
 * <ul>
 * <li>multivalue transformation (xml all with pids)</li>
 * <li>How to ensure to gather more than one value for title/issn etc. ?</li>
 * </ul>
 * 
 */

public class YToPolindexConverter extends AbstractYConverter {
    /**
     * Every converted article gets this type; no type information is read from the source element.
     */
    private static final ArticleTypeEnum DEFAULT_ARTICLE_TYPE = ArticleTypeEnum.ORIGINAL_ARTICLE;
    private static final LanguageEnum DEFAULT_LANGUAGE = LanguageEnum.PL;
    /**
     * Titles shorter than this are rejected. For example, "AB" (length 2) fails and "ABC" (length
     * 3) passes.
     */
    private static final int TITLE_MIN_LENGTH = 3;

    /**
     * Static, so all instances and both sub-converters create schema objects through the same
     * factory.
     */
    private static final ObjectFactory factory = new ObjectFactory();
    private ReferenceConverter referenceConverter;
    private ContributorConverter contributorConverter;

    public YToPolindexConverter() {
        this.referenceConverter = new ReferenceConverter(factory);
        this.contributorConverter = new ContributorConverter(factory);
    }

    /**
     * Converts y-format objects to polindex format.
     * 
     * @param articles
     * @param journalHierarchy
     * @return
     * @throws PolindexException
     *           when list of final articles is empty or a reference is not a valid citation
     */
    public ArticlesList convert(List<YElement> articles, JournalHierarchy journalHierarchy) throws PolindexException {
        ArticlesList result = factory.createArticlesList();
        result.setJournal(journalHierarchy.convertToPolindexJournalType(factory));
        for (YElement yElement : articles) {
            if (YUtils.isArticle(yElement)) {
                ArticleType article = convertArticle(yElement, journalHierarchy);
                if (article != null) {
                    // The references list may be absent when the reference converter added
                    // nothing, so a null list skips validation.
                    List<ReferenceType> referenceTexts = article.getReferencesList() != null
                            ? article.getReferencesList().getReferenceText()
                            : null;
                    if (referenceTexts != null) {
                        for (ReferenceType referenceText : referenceTexts) {
                            // One invalid reference aborts the whole call, so no list is returned
                            // even for the articles already converted.
                            if (!YUtils.isValidPolindexCitation(referenceText.getValue())) {
                                throw new PolindexException(PolindexException.ErrorCode.NOT_VALID_REFERENCE, article.getSourceId(), referenceText.getValue());
                            }
                        }

                    }

                    result.getArticle().add(article);
                }
            }
            else {
                logArticleWarning(yElement.getId(), "it is not article and will be ignored");
            }
        }

        // Also reached when the input list is empty or every element was skipped as a non-article
        // or for a bad title.
        if (result.getArticle().isEmpty()) {
            throw new PolindexException(PolindexException.ErrorCode.EMPTY_LIST_OF_ARTICLES);
        }

        return result;
    }

    private ArticleType convertArticle(YElement yArticle, JournalHierarchy journalHierarchy) {
        // The default name becomes the main title. If it fails validation, null is returned and
        // the caller drops the article.
        String title = YUtils.defaultName((AbstractNDA) yArticle);
        if (!validateRequiredFields(yArticle, title)) {
            return null;
        }

        ArticleType result = factory.createArticleType();
        result.setSourceId(yArticle.getId());
        result.setTitle(title);

        List<String> otherTitles = YUtils.alternativeNames((AbstractNDA) yArticle);
        // Alternative titles pass the same length check but are dropped without a warning. The
        // list is attached only if at least one survives.
        if (!otherTitles.isEmpty()) {
            AlternativeTitlesList titles = factory.createAlternativeTitlesList();
            for (String t : otherTitles) {
                if (isValidTitle(t)) {
                    titles.getTitle().add(t);
                }
            }
            if (!titles.getTitle().isEmpty()) {
                result.setAlternativeTitles(titles);
            }
        }

        result.setType(DEFAULT_ARTICLE_TYPE);

        // The issue is taken from the hierarchy alone, so every article in a batch gets the same
        // issue data.
        result.setJournalIssue(convertJournalIssue(yArticle, journalHierarchy));
        result.setLanguage(convertLanguage(yArticle));
        AuthorsList authors = contributorConverter.convertContributors(yArticle);
        // When every contributor was an institution or had no names, a no-authors marker is set
        // instead of an empty authors list.
        if (authors.getAuthor().isEmpty()) {
            result.setNoAuthors(factory.createEmptyType());
        }
        else {
            result.setAuthorsList(authors);
        }
        // The reference converter writes straight into the article, and convert() later validates
        // what it added.
        referenceConverter.convertReferences(yArticle, result);
        String pages = YUtils.pages(yArticle);
        // Pages are set only when the value is not blank; otherwise the field stays unset.
        if (StringUtils.isNotBlank(pages)) {
            result.setPages(pages);
        }
        return result;
    }

    private boolean validateRequiredFields(YElement yArticle, String title) {
        // Passing the article id makes the title check log the reason for a rejection.
        return isValidTitle(title, yArticle.getId());
    }

    /**
     * Checks if title is not empty and has at least {@value #TITLE_MIN_LENGTH} characters.
     * 
     * @param title
     * @return
     */
    private boolean isValidTitle(String title) {
        // A null id keeps this overload silent; it is used for alternative titles.
        return isValidTitle(title, null);
    }

    /**
     * If {@code articleId} is set to a non-{@code null} value, logs warning message.
     * 
     * @see #isValidTitle(String)
     * @param title
     * @param articleId
     * @return
     */
    private boolean isValidTitle(String title, String articleId) {
        boolean result = true;
        // isEmpty does not trim, so a title of three spaces counts as non-empty and passes both
        // checks, while null and "" fail here.
        if (StringUtils.isEmpty(title)) {
            result = false;
            if (articleId != null) {
                logArticleWarning(articleId, "article has no title and will be ignored");
            }
        }
        else if (title.length() < TITLE_MIN_LENGTH) {
            result = false;
            if (articleId != null) {
                logArticleWarning(articleId, "article's title must have at least " + TITLE_MIN_LENGTH + " characters");
            }
        }
        return result;
    }

    private JournalIssueType convertJournalIssue(YElement yArticle, JournalHierarchy journalHierarchy) {
        // The article argument is not read; the issue comes only from the hierarchy.
        return journalHierarchy.convertToPolindexJournalIssueType(factory);
    }

    private LanguageEnum convertLanguage(YElement yElement) {
        LanguageEnum result = DEFAULT_LANGUAGE;
        YLanguage ylanguage = yElement.getOneLanguage();
        // An undetermined or missing language keeps the default without a warning. Any other code the
        // polindex enum rejects also falls back to the default, but with a warning.
        if (ylanguage != null && YLanguage.Undetermined != ylanguage) {
            try {
                // The language's short code is looked up among the polindex enum values, and an
                // unknown code throws the exception caught below.
                result = LanguageEnum.fromValue(ylanguage.getShortCode());
            }
            catch (java.lang.IllegalArgumentException e) {
                logArticleWarning(yElement.getId(), "language {} can not be converted to polindex language, default language ({}) is set", ylanguage, DEFAULT_LANGUAGE);
            }
        }

        return result;
    }

}
