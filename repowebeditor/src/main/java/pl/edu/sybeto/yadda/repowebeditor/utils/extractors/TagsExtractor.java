/*
 * Collects the keyword lists of a metadata element into a set of language-and-keywords pairs,
 * skipping tag lists of any other type; the set's iteration order is not defined.
 */
package pl.edu.sybeto.yadda.repowebeditor.utils.extractors;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.model.bwmeta.y.AbstractElementInfo;
import pl.edu.sybeto.model.bwmeta.y.YTagList;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.TagsInfo;

@Component
public class TagsExtractor {

    public static final String KEYWORD_TAG_LIST_TYPE = "keyword";

    private final LanguageExtractor languageExtractor;

    @Autowired
    public TagsExtractor(LanguageExtractor languageExtractor) {
        this.languageExtractor = languageExtractor;
    }

    /**
     * One entry per keyword list of the element: its language code ("" when it has none) and its
     * keywords.
     */
    public Set<TagsInfo> getKeywordsInfo(AbstractElementInfo<?> elementInfo) {
        Set<TagsInfo> keywords = new HashSet<TagsInfo>();
        for (YTagList tagList : elementInfo.getTagLists()) {
            if (KEYWORD_TAG_LIST_TYPE.equals(tagList.getType())) {
                // Only a non-null language is handed to the language extractor; a list without one
                // gets "" as its code.
                String lang = tagList.getLanguage() == null ? "" : languageExtractor.getShortCode(tagList.getLanguage());
                // The TreeSet sorts the keywords and drops repeats, so values ["b", "a", "b"]
                // become [a, b].
                keywords.add(new TagsInfo(lang, new TreeSet<String>(tagList.getValues())));
            }
        }
        return keywords;
    }
}
