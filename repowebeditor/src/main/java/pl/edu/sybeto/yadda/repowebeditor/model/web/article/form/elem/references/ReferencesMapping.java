/*
 * Converts references between a newline-joined text block (ManyReferences), a list of strings and
 * a list of ReferenceInfo objects. Joining always uses a newline. Splitting compiles the block's
 * own separator as a regular expression, or the injected default when that separator is blank.
 * Both ways of building ReferenceInfo lists trim entries and drop blank ones, and null or empty
 * input gives an immutable empty list.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.web.article.form.elem.references;

import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.yadda.repowebeditor.model.web.details.ReferenceInfo;

@Component
public class ReferencesMapping {

    /**
     * A regular expression, used only when a ManyReferences has a blank separator.
     */
    private final String defaultSeparator;
    private final Joiner joiner;

    @Autowired
    public ReferencesMapping(@Qualifier("referencesSeparatorPattern") String defaultSeparator) {
        this.defaultSeparator = defaultSeparator;
        this.joiner = Joiner.on(CS.NL).skipNulls();
    }

    public ManyReferences convertIntoManyReferences(List<ReferenceInfo> referenceInfos) {
        if (referenceInfos == null) {
            referenceInfos = Collections.emptyList();
        }
        // The joiner skips null texts. The stored separator is a newline, which also works as a
        // regex, so splitting the result again breaks it at every newline.
        String joinedText = joiner.join(extractTexts(referenceInfos));
        return new ManyReferences(CS.NL, joinedText);
    }

    /**
     * Unlike convertIntoManyReferences, this keeps null texts and does no trimming, so the result
     * has exactly one element per input entry.
     */
    public List<String> convertIntoListOfText(List<ReferenceInfo> referenceInfos) {
        if (referenceInfos == null) {
            referenceInfos = Collections.emptyList();
        }
        List<String> texts = Lists.newArrayList();
        for (ReferenceInfo info : referenceInfos) {
            texts.add(info.getText());
        }
        return texts;
    }

    private Iterable<String> extractTexts(List<ReferenceInfo> referenceInfos) {
        List<String> texts = Lists.newArrayList();
        for (ReferenceInfo referenceInfo : referenceInfos) {
            texts.add(referenceInfo.getText());
        }
        return texts;
    }

    /**
     * With separator ';' and text 'A; ;B ', this gives two entries with texts A and B. A null
     * block, or one with null or empty text, gives an empty list.
     */
    public List<ReferenceInfo> convertIntoReferencesInfo(ManyReferences manyReferences) {
        if (isEmpty(manyReferences)) {
            return Collections.emptyList();
        }
        Iterable<String> texts = extractTexts(manyReferences);
        return createRIL(texts);
    }

    public List<ReferenceInfo> convertIntoReferencesInfo(List<String> references) {
        // Blank strings are dropped and the rest are trimmed, so ['  x ', ' '] gives a single
        // entry with text x.
        if (CollectionUtils.isEmpty(references)) {
            return Collections.emptyList();
        }
        List<String> skipped = skipEmpty(references);
        return createRIL(skipped);
    }

    private List<String> skipEmpty(List<String> references) {
        if (references == null) {
            return Collections.emptyList();
        }
        List<String> skipped = Lists.newArrayList();
        for (String ref : references) {
            if (StringUtils.isNotBlank(ref)) {
                skipped.add(ref.trim());
            }
        }
        return skipped;
    }

    private boolean isEmpty(ManyReferences manyReferences) {
        return manyReferences == null || manyReferences.isEmpty();
    }

    private List<ReferenceInfo> createRIL(Iterable<String> texts) {
        List<ReferenceInfo> referencesInfo = Lists.newArrayList();
        for (String text : texts) {
            referencesInfo.add(new ReferenceInfo("", text));
        }
        return referencesInfo;
    }

    private Iterable<String> extractTexts(ManyReferences manyReferences) {
        String separator = extractSeparator(manyReferences.getSeparator());
        Splitter splitter = createSplitter(separator);
        return splitter.split(manyReferences.getJoinedText());
    }

    private String extractSeparator(String currentSeparator) {
        if (notDefined(currentSeparator)) {
            return defaultSeparator;
        }
        return currentSeparator;
    }

    private boolean notDefined(String separator) {
        return StringUtils.isBlank(separator);
    }

    private Splitter createSplitter(String separator) {
        // Because the separator is compiled, characters with regex meaning, such as '.' or '|', do
        // not match literally, and an invalid pattern throws PatternSyntaxException. Guava trims
        // each piece before checking for emptiness, so whitespace-only pieces are dropped as well.
        Pattern pattern = Pattern.compile(separator);
        return Splitter.on(pattern).omitEmptyStrings().trimResults();
    }

    private static class CS {
        public static final String NL = "\n";
    }

}
