/*
 * Mutable bean with one joined language-code string and separate first and second codes, each set
 * on its own. Nothing here keeps the joined string consistent with the two separate codes, so
 * callers must set all three themselves. Equality and hashing use all three fields.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.web.details;

import com.google.common.base.Objects;

public class LanguagesInfo {
    
    /**
     * Any link between this value and firstLanguageCode or secondLanguageCode is not derived or
     * checked in this class.
     */
    private String joinedLanguagesCodes;
    
    private String firstLanguageCode;
    
    private String secondLanguageCode;

    public String getJoinedLanguagesCodes() {
        return joinedLanguagesCodes;

    }

    public void setJoinedLanguagesCodes(String joinedLanguagesCodes) {
        this.joinedLanguagesCodes = joinedLanguagesCodes;

    }

    public String getFirstLanguageCode() {
        return firstLanguageCode;

    }

    public void setFirstLanguageCode(String firstLanguageCode) {
        this.firstLanguageCode = firstLanguageCode;

    }

    public String getSecondLanguageCode() {
        return secondLanguageCode;

    }

    public void setSecondLanguageCode(String secondLanguageCode) {
        this.secondLanguageCode = secondLanguageCode;

    }
    
    @Override
    public String toString() {
        return Objects.toStringHelper(LanguagesInfo.class)
                .add("joinedLanguagesCodes", joinedLanguagesCodes)
                .add("firstLanguageCode", firstLanguageCode)
                .add("secondLanguageCode", secondLanguageCode)
                .toString();

    }
    @Override
    public boolean equals(Object obj) {
        // An identity check returns early, before any field comparison.
        if (obj == this) {
            return true;
        }
        if (obj instanceof LanguagesInfo) {
            LanguagesInfo other = (LanguagesInfo) obj;
            return Objects.equal(joinedLanguagesCodes, other.joinedLanguagesCodes) 
                    && Objects.equal(firstLanguageCode, other.firstLanguageCode)
                    && Objects.equal(secondLanguageCode, other.secondLanguageCode);

        }
        return false;
    }
    
    /**
     * Because every setter changes a field used here, changing an instance held in a hash-based
     * collection leaves it under its old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(joinedLanguagesCodes, firstLanguageCode, secondLanguageCode);
    }
}
