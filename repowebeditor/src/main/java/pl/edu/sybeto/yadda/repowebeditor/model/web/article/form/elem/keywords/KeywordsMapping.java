/*
 * Converts keywords between per-language text blocks (ManyKeywords), as edited in a form, and
 * per-language tag lists (TagsInfoViewObject). Before a block is split, its separator may arrive
 * as escape text such as backslash-n, which is first mapped to the real control character.
 * createViewList and createJoinedViewList both end in skipRepeatedAndEmptyTerms, which groups
 * entries by language and sorts and deduplicates their tags. In the other direction, stored
 * TagsInfo sets are joined with the injected default separator into one block per language.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.web.article.form.elem.keywords;

import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.yadda.repowebeditor.model.web.details.TagsInfo;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.TagsInfoViewObject;
import pl.edu.sybeto.yadda.repowebeditor.utils.extractors.StringCleaner;

@Component
public class KeywordsMapping {

    Logger logger = LoggerFactory.getLogger(KeywordsMapping.class);

    /**
     * Joins with the injected default separator and drops null elements. It is used both for a
     * single tag set and for appending to an earlier block of the same language.
     */
    private final Joiner joiner;
    private final String defaultSeparator;
    private final StringCleaner stringCleaner;

    @Autowired
    public KeywordsMapping(@Qualifier("keywordSeparator") String defaultSeparator, StringCleaner stringCleaner) {
        this.defaultSeparator = defaultSeparator;
        this.joiner = Joiner.on(this.defaultSeparator).skipNulls();
        this.stringCleaner = stringCleaner;
    }

    /**
     * Merges entries by language: each non-empty entry's tags go into a sorted set for its
     * language. The result has one entry per language, ordered by language, so (en,[b,a]) and
     * (en,[a,c]) become (en,[a,b,c]). A null input yields an empty list.
     */
    public List<TagsInfoViewObject> skipRepeatedAndEmptyTerms(List<TagsInfoViewObject> infoViewObjects) {
        List<TagsInfoViewObject> joined = createArrayListFrom(infoViewObjects);
        Map<String, Set<String>> updatedKeysMap = Maps.newTreeMap();
        for (TagsInfoViewObject info : joined) {
            if (info.isNotEmpty()) {
                Set<String> words = updatedKeysMap.get(info.getLang());
                if (words == null) {
                    words = new TreeSet<>();
                }
                words.addAll(info.getTags());
                // The put is needed for a newly created set; for an existing set it just stores
                // the same set again.
                updatedKeysMap.put(info.getLang(), words);
            }
        }
        return convertIntoViewList(updatedKeysMap);
    }

    /**
     * Returns a fresh mutable copy so that the caller's list is not changed by later additions,
     * and maps null to an empty list.
     */
    private <E> List<E> createArrayListFrom(List<E> list) {
        if (list == null) {
            return new ArrayList<E>();
        }
        return new ArrayList<E>(list);
    }

    /**
     * Splits each text block into one tag entry, then merges them, so blocks of the same language
     * collapse into one entry.
     */
    public List<TagsInfoViewObject> createViewList(List<ManyKeywords> manyKeywords) {
        List<TagsInfoViewObject> viewObjects = Lists.newLinkedList();
        for (ManyKeywords mk : manyKeywords) {
            TagsInfoViewObject tag = extractTagsInfoViewObjectFrom(mk);
            viewObjects.add(tag);
        }
        return skipRepeatedAndEmptyTerms(viewObjects);
    }

    /**
     * Adds the tags of one more text block to an existing list and merges the result. The given
     * list itself stays unchanged because a copy is extended.
     */
    public List<TagsInfoViewObject> createJoinedViewList(List<TagsInfoViewObject> keywords, ManyKeywords manyKeywords) {
        TagsInfoViewObject tagsFromManyKeywords = extractTagsInfoViewObjectFrom(manyKeywords);
        List<TagsInfoViewObject> joined = createArrayListFrom(keywords);
        joined.add(tagsFromManyKeywords);
        return skipRepeatedAndEmptyTerms(joined);
    }

    /**
     * Returns an empty view object in four cases: the input is null, the separator resolves to
     * null or empty, the text is blank, or splitting leaves nothing. The separator is matched
     * literally, and pieces are trimmed with empty ones dropped. With the separator given as the
     * characters backslash and n and the text ' x ', newline, newline, ' y ', the tags are [x, y]
     * with the input's language.
     */
    public TagsInfoViewObject extractTagsInfoViewObjectFrom(ManyKeywords manyKeywords) {
        if (manyKeywords == null) {
            return new TagsInfoViewObject();
        }
        String lang = manyKeywords.getLang();
        String separator = resolveSeparator(manyKeywords.getSeparator());
        String text = manyKeywords.getJoinedText();
        // This check comes before the Splitter is built because Guava rejects an empty separator
        // string.
        if (StringUtils.isEmpty(separator) || StringUtils.isBlank(text)) {
            return new TagsInfoViewObject();
        }
        Splitter splitter = Splitter.on(separator).trimResults().omitEmptyStrings();
        Iterable<String> splitedText = splitter.split(text);
        if (Iterables.isEmpty(splitedText)) {
            return new TagsInfoViewObject();
        }
        List<String> keywords = Lists.newArrayList(splitedText);
        return new TagsInfoViewObject(lang, keywords);
    }

    private List<TagsInfoViewObject> convertIntoViewList(Map<String, Set<String>> updatedKeysMap) {
        List<TagsInfoViewObject> list = new ArrayList<TagsInfoViewObject>();
        for (Map.Entry<String, Set<String>> entry : updatedKeysMap.entrySet()) {
            list.add(new TagsInfoViewObject(entry.getKey(), new ArrayList<String>(entry.getValue())));
        }
        return list;
    }

    public List<TagsInfoViewObject> convertIntoViewList(Set<TagsInfo> tagsInfos) {
        List<TagsInfoViewObject> viewTags = new ArrayList<TagsInfoViewObject>();
        for (TagsInfo tagsInfo : tagsInfos) {
            viewTags.add(new TagsInfoViewObject(tagsInfo));
        }
        return viewTags;
    }

    public List<ManyKeywords> convertIntoManyKeywords(Set<TagsInfo> tagsInfos) {
        // Iterating a TreeSet makes the order of joined text within a language follow the natural
        // ordering of TagsInfo rather than the input set's order.
        Set<TagsInfo> sortedTags = new TreeSet<TagsInfo>(tagsInfos);

        Map<String, ManyKeywords> langKeywordsMap = Maps.newTreeMap();
        for (TagsInfo tag : sortedTags) {
            String lang = stringCleaner.blankToEmptyString(tag.getLang());
            // Tags of one entry are sorted and deduplicated before joining; tags repeated across
            // two entries of the same language are not.
            String joinedKeywords = joiner.join(new TreeSet<String>(tag.getTags()));
            if (langKeywordsMap.containsKey(lang)) {
                String previousJoinedKeywords = langKeywordsMap.get(lang).getJoinedText();
                // Appending to the earlier block keeps one ManyKeywords per language. For 'en',
                // tags {b,a} followed by {c} give a, b and c joined by the separator.
                joinedKeywords = joiner.join(previousJoinedKeywords, joinedKeywords);
            }
            langKeywordsMap.put(lang, new ManyKeywords(defaultSeparator, joinedKeywords, lang));
        }
        return new ArrayList<ManyKeywords>(langKeywordsMap.values());
    }

    private String resolveSeparator(String input) {
        // Maps the escape texts backslash-n and backslash-r to a real newline and carriage return.
        // Any other value, including null, passes through unchanged.
        String mapped = CS.separatorsMap.get(input);
        if (mapped == null) {
            return input;
        }
        return mapped;
    }

    private static class CS {
        public static final Map<String, String> separatorsMap = new ImmutableMap.Builder<String, String>().put("\\n", "\n").put("\\r", "\r").build();
    }

}
