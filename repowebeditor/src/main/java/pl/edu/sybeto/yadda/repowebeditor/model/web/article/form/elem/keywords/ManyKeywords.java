/*
 * Holds one language's keywords as a single text block plus the separator that splits it.
 * KeywordsMapping splits such blocks into tags and also builds them from stored tags. Equality and
 * hash code cover all three fields, so two blocks with the same text but different separators or
 * languages differ.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.web.article.form.elem.keywords;

import com.google.common.base.Objects;

public class ManyKeywords {

    /**
     * May be escape text such as backslash-n as well as a literal separator.
     */
    private String separator;
    private String joinedText;
    private String lang;

    public ManyKeywords() {

    }

    public ManyKeywords(String separator, String joinedText, String lang) {
        this.separator = separator;
        this.joinedText = joinedText;
        this.lang = lang;
    }

    public String getSeparator() {
        return separator;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public String getJoinedText() {
        return joinedText;
    }

    public void setJoinedText(String joinedText) {
        this.joinedText = joinedText;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(ManyKeywords.class).add("separator", separator).add("joinedText", joinedText).add("lang", lang).toString();
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(joinedText, separator, lang);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ManyKeywords) {
            ManyKeywords other = (ManyKeywords) obj;
            return Objects.equal(this.joinedText, other.joinedText) && Objects.equal(this.separator, other.separator)
                    && Objects.equal(this.lang, other.lang);
        }
        return false;
    }

    /**
     * The separator here is the two-character escape text, not a newline character;
     * KeywordsMapping resolves it to a real newline when splitting. Text and language start as
     * empty strings, so splitting such a block yields an empty view object.
     */
    public static ManyKeywords createWithNewLineDefault() {
        return new ManyKeywords(CS.NEW_LINE, "", "");
    }

    public static ManyKeywords createWithCommaDefault() {
        return new ManyKeywords(CS.COMMA, "", "");
    }

    private static class CS {
        public static final String NEW_LINE = "\\n";
        public static final String COMMA = ",";
    }

}
