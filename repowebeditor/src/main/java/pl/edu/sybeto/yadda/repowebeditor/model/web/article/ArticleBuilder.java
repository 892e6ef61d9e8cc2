package pl.edu.sybeto.yadda.repowebeditor.model.web.article;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

import org.apache.commons.lang.StringUtils;

import pl.edu.sybeto.model.bwmeta.y.YAffiliation;
import pl.edu.sybeto.model.bwmeta.y.YAttribute;
import pl.edu.sybeto.model.bwmeta.y.YCategoryRef;
import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.model.bwmeta.y.YDescription;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YLanguage;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YRelation;
import pl.edu.sybeto.model.bwmeta.y.YRichText;
import pl.edu.sybeto.model.bwmeta.y.YTagList;
import pl.edu.sybeto.model.transformers.bwmeta.y.utils.yRichText.YRichTextExtractor;
import pl.edu.sybeto.yadda.repowebeditor.model.categories.CategoriesViewMapper;
import pl.edu.sybeto.yadda.repowebeditor.model.web.article.form.elem.abstracts.LocalizedViewObject;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.LocalizedString;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.PersonInfoViewObject;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.ReferenceInfo;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.TagsInfoViewObject;

/**
 * Writes the edited article data into an element, the inverse of the extractors: each setter
 * replaces its part of the element (names, authors, abstracts, keywords, references, document
 * type, languages, category) and leaves everything else the element holds unchanged. Texts typed
 * with markup become rich texts.
 */
public class ArticleBuilder {

    private static final String ALTERNATIVE_NAME_TYPE = "alternative";
    private static final String AUTHOR_ROLE = "author";
    private static final String ABSTRACT_TYPE = "abstract";
    private static final String KEYWORD_TYPE = "keyword";
    private static final String REFERENCE_TYPE = "reference-to";
    private static final String REFERENCE_TEXT = "reference-text";
    private static final String DOCUMENT_TYPE = "psjc.paper-type";

    private final YRichTextExtractor yRichTextExtractor;
    private final YElement element;

    public ArticleBuilder(YRichTextExtractor yRichTextExtractor, YElement existingArticle) {
        this.yRichTextExtractor = yRichTextExtractor;
        // A given element is changed in place: every setter writes into it, and asYElement returns
        // the same instance.
        this.element = existingArticle == null ? new YElement() : existingArticle;
    }

    public ArticleBuilder setId(String id) {
        element.setId(id);
        return this;
    }

    /** The main title becomes the canonical name, the others alternative names. */
    public ArticleBuilder setTitles(LocalizedString main, List<LocalizedString> alternatives) {
        List<YName> names = new ArrayList<YName>();
        // An empty main title is left out, so the element then has no canonical name.
        if (LocalizedString.isNotEmpty(main)) {
            names.add(new YName(language(main.getLang()), richText(main.getText()), YName.TYPE_CANONICAL));
        }
        if (alternatives != null) {
            for (LocalizedString title : alternatives) {
                if (LocalizedString.isNotEmpty(title)) {
                    names.add(new YName(language(title.getLang()), richText(title.getText()), ALTERNATIVE_NAME_TYPE));
                }
            }
        }
        // This replaces every name of the element, including names of types other than canonical
        // and alternative.
        element.setNames(names);
        return this;
    }

    /**
     * Replaces the person authors, in index order. Each author's affiliations are added to the
     * element and referenced from the author; a corresponding author gets its first affiliation as
     * the correspondence address. Affiliations used only by the replaced authors are dropped.
     */
    public ArticleBuilder setAuthors(SortedMap<Integer, PersonInfoViewObject> authors) {
        // The same affiliation id may appear here more than once; removeAll below drops every
        // occurrence of it.
        List<String> droppedAffiliations = new ArrayList<String>();
        for (Iterator<YContributor> it = element.getContributors().iterator(); it.hasNext();) {
            YContributor contributor = it.next();
            // Only person authors are removed. Authors that are not persons and contributors in
            // other roles stay, and the next loop keeps their affiliations.
            if (AUTHOR_ROLE.equals(contributor.getRole()) && contributor.isPerson()) {
                droppedAffiliations.addAll(contributor.getAffiliationRefs());
                it.remove();
            }
        }
        // An affiliation shared with a remaining contributor is kept.
        for (YContributor contributor : element.getContributors()) {
            droppedAffiliations.removeAll(contributor.getAffiliationRefs());
        }
        // Old affiliations are dropped before the new authors are built, so numbering continues
        // from the ids that are left. For example, if aff1 and aff2 are dropped and aff3 stays,
        // the next new affiliation gets aff4.
        for (Iterator<YAffiliation> it = element.getAffiliations().iterator(); it.hasNext();) {
            if (droppedAffiliations.contains(it.next().getIdentity())) {
                it.remove();
            }
        }
        if (authors != null) {
            // A SortedMap iterates in ascending key order, so the authors follow their index; gaps
            // between keys make no difference.
            for (Map.Entry<Integer, PersonInfoViewObject> entry : authors.entrySet()) {
                element.addContributor(buildAuthor(entry.getValue()));
            }
        }
        return this;
    }

    private YContributor buildAuthor(PersonInfoViewObject person) {
        YContributor author = new YContributor(AUTHOR_ROLE, false);
        String forenames = StringUtils.trimToEmpty(person.getForenames());
        String surname = StringUtils.trimToEmpty(person.getSurname());
        // A non-blank canonical name wins. Otherwise the trimmed parts are joined: forenames "A"
        // and surname "" give "A". If everything is blank, an empty canonical name is still added.
        String canonical = StringUtils.isNotBlank(person.getCanonicalName()) ? person.getCanonicalName().trim()
                : (forenames + " " + surname).trim();
        author.addName(new YName(null, canonical, YName.TYPE_CANONICAL));
        if (!forenames.isEmpty()) {
            author.addName(new YName(null, forenames, "forenames"));
        }
        if (!surname.isEmpty()) {
            author.addName(new YName(null, surname, "surname"));
        }
        if (StringUtils.isNotBlank(person.getEmail())) {
            author.addAttribute("contact.email", person.getEmail().trim());
        }
        String firstAffiliation = null;
        if (person.getAffiliations() != null) {
            for (String affiliation : person.getAffiliations()) {
                if (StringUtils.isNotBlank(affiliation)) {
                    // The text is trimmed before lookup, so " X" and "X" share one affiliation.
                    author.addAffiliationRef(affiliationId(affiliation.trim()));
                    if (firstAffiliation == null) {
                        firstAffiliation = affiliation.trim();
                    }
                }
            }
        }
        // getCorrespondingAuthor returns a Boolean; null counts as false. Without any non-blank
        // affiliation no correspondence attribute is written.
        if (Boolean.TRUE.equals(person.getCorrespondingAuthor()) && firstAffiliation != null) {
            author.addAttribute("author-correspondence", firstAffiliation);
        }
        return author;
    }

    /** The id of the element's affiliation with this text, added when there is none yet. */
    private String affiliationId(String text) {
        // New ids are "aff" plus one above the highest numeric suffix in use: with aff1, aff7 and
        // affX the new id is aff8. With no numbered ids it is aff1. StringUtils.isNumeric accepts
        // an empty string, so the length test keeps the bare id "aff" away from parseInt. A suffix
        // beyond int range makes parseInt throw NumberFormatException.
        int max = 0;
        for (YAffiliation affiliation : element.getAffiliations()) {
            // The first affiliation with exactly this text is reused, and the scan stops there.
            if (text.equals(affiliation.getSimpleText())) {
                return affiliation.getIdentity();
            }
            String id = affiliation.getIdentity();
            if (id != null && id.startsWith("aff") && StringUtils.isNumeric(id.substring(3)) && id.length() > 3) {
                max = Math.max(max, Integer.parseInt(id.substring(3)));
            }
        }
        String id = "aff" + (max + 1);
        element.addAffiliation(new YAffiliation(id, new YRichText(text)));
        return id;
    }

    /** The main abstract first, then the others; empty ones are left out. */
    public ArticleBuilder setAbstracts(LocalizedViewObject abstracts) {
        List<YDescription> descriptions = new ArrayList<YDescription>();
        // Descriptions of other types keep their order, and the abstracts are appended after them.
        for (YDescription description : element.getDescriptions()) {
            if (!ABSTRACT_TYPE.equals(description.getType())) {
                descriptions.add(description);
            }
        }
        if (abstracts != null) {
            addAbstract(descriptions, abstracts.getMain());
            if (abstracts.getOthers() != null) {
                for (LocalizedString other : abstracts.getOthers()) {
                    addAbstract(descriptions, other);
                }
            }
        }
        element.setDescriptions(descriptions);
        return this;
    }

    private void addAbstract(List<YDescription> descriptions, LocalizedString text) {
        if (LocalizedString.isNotEmpty(text)) {
            descriptions.add(new YDescription(language(text.getLang()), richText(text.getText()), ABSTRACT_TYPE));
        }
    }

    /** One keyword list per language entry; empty entries are left out. */
    public ArticleBuilder setKeywords(List<TagsInfoViewObject> keywords) {
        // Keyword lists of every language are removed before the new ones are added.
        for (Iterator<YTagList> it = element.getTagLists().iterator(); it.hasNext();) {
            if (KEYWORD_TYPE.equals(it.next().getType())) {
                it.remove();
            }
        }
        if (keywords != null) {
            for (TagsInfoViewObject tags : keywords) {
                // Only the entry as a whole is checked; the tags inside are added as given,
                // without trimming or filtering.
                if (tags.isNotEmpty()) {
                    YTagList tagList = new YTagList(language(tags.getLang()), KEYWORD_TYPE);
                    for (String tag : tags.getTags()) {
                        tagList.addValue(tag);
                    }
                    element.addTagList(tagList);
                }
            }
        }
        return this;
    }

    /**
     * Replaces the bibliography. A reference whose text the element already holds keeps its
     * relation (with its target and parsed data); a new text becomes a relation without target.
     */
    public ArticleBuilder setReferences(List<ReferenceInfo> references) {
        List<YRelation> old = new ArrayList<YRelation>();
        // Old references are collected so that their relations can be reused for texts that are
        // unchanged.
        for (Iterator<YRelation> it = element.getRelations().iterator(); it.hasNext();) {
            YRelation relation = it.next();
            if (REFERENCE_TYPE.equals(relation.getType())) {
                old.add(relation);
                it.remove();
            }
        }
        if (references != null) {
            for (ReferenceInfo reference : references) {
                element.addRelation(referenceRelation(old, reference.getText()));
            }
        }
        return this;
    }

    private YRelation referenceRelation(List<YRelation> old, String text) {
        // Each old relation can be reused only once, because it is removed from the list on a
        // match. If the same text appears twice but only one old relation has it, the second
        // occurrence gets a new relation without a target.
        for (Iterator<YRelation> it = old.iterator(); it.hasNext();) {
            YRelation relation = it.next();
            if (StringUtils.equals(text, relation.getOneAttributeSimpleValue(REFERENCE_TEXT))) {
                it.remove();
                return relation;
            }
        }
        return new YRelation(REFERENCE_TYPE, null).addAttribute(REFERENCE_TEXT, text);
    }

    public ArticleBuilder setDocumentType(String documentType) {
        replaceAttribute(DOCUMENT_TYPE, documentType);
        return this;
    }

    public ArticleBuilder setLanguages(List<YLanguage> languages) {
        // The element's own language list is cleared and filled again, so the new languages
        // replace the old ones rather than adding to them.
        element.getLanguages().clear();
        if (languages != null) {
            element.getLanguages().addAll(languages);
        }
        return this;
    }

    /**
     * The category key of the form ("classification" + separator + "code") becomes the only
     * category reference; a blank key removes them all.
     */
    public ArticleBuilder setCategory(String category) {
        element.getCategoryRefs().clear();
        if (StringUtils.isNotBlank(category)) {
            String[] parts = StringUtils.splitByWholeSeparator(category, CategoriesViewMapper.SEPARATOR);
            // A key that does not split into exactly two parts is ignored, so the element is left
            // without any category. For example, "c" + SEPARATOR + "d" gives classification "c"
            // and code "d".
            if (parts.length == 2) {
                element.addCategoryRef(new YCategoryRef(parts[0], parts[1]));
            }
        }
        return this;
    }

    public YElement asYElement() {
        return element;
    }

    private void replaceAttribute(String key, String value) {
        List<YAttribute> attributes = new ArrayList<YAttribute>();
        for (YAttribute attribute : element.getAttributes()) {
            if (!key.equals(attribute.getKey())) {
                attributes.add(attribute);
            }
        }
        // A blank value removes the attribute entirely. A non-blank value is stored untrimmed and
        // replaces every earlier attribute with this key.
        if (StringUtils.isNotBlank(value)) {
            attributes.add(new YAttribute(key, value));
        }
        element.setAttributes(attributes);
    }

    private YRichText richText(String text) {
        return yRichTextExtractor.extract(text);
    }

    private YLanguage language(String code) {
        // A blank code means the language is unknown, and it is stored as null.
        return StringUtils.isBlank(code) ? null : YLanguage.byCode(code);
    }
}
