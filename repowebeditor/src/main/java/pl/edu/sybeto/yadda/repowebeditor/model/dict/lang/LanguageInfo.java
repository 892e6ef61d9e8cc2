/*
 * Value with no setters that describes one language for display: a localized name, a code and a
 * short code, assembled through the nested Builder. Equality and hashing use all three fields.
 * Ordering sorts by name, then short code, then code, so sorted lists follow the displayed name.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.dict.lang;

import com.google.common.base.Objects;

public class LanguageInfo implements Comparable<LanguageInfo> {

    private String name;
    private String code;
    private String shortCode;

    private LanguageInfo(Builder builder) {
        this.name = builder.name;
        this.code = builder.code;
        this.shortCode = builder.shortCode;
    }

    /**
     * Builder fields left unset stay null and build does no validation, so instances may carry
     * null parts that equals, hashCode and compareTo must tolerate.
     */
    public static class Builder {
        private String name;
        private String code;
        private String shortCode;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder code(String code) {
            this.code = code;
            return this;
        }

        public Builder shortCode(String shortCode) {
            this.shortCode = shortCode;
            return this;
        }

        public LanguageInfo build() {
            return new LanguageInfo(this);
        }
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getShortCode() {
        return shortCode;
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(LanguageInfo.class).add("name", name).add("code", code).add("shortCode", shortCode).toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof LanguageInfo) {
            LanguageInfo other = (LanguageInfo) obj;
            return Objects.equal(name, other.name) && Objects.equal(code, other.code) && Objects.equal(shortCode, other.shortCode);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name, code, shortCode);
    }

    @Override
    public int compareTo(LanguageInfo other) {
        int result = compare(this.name, other.name);
        if (result == 0) {
            result = compare(this.shortCode, other.shortCode);
        }
        if (result == 0) {
            result = compare(this.code, other.code);
        }
        return result;
    }

    /**
     * Null sorts before any non-null string and two nulls tie. Only when both strings are present
     * does the case-aware comparison run.
     */
    private int compare(String first, String second) {
        if (first == null) {
            if (second == null) {
                return 0;
            } else {
                return -1;
            }
        } else {
            if (second == null) {
                return 1;
            } else {
                return lowLowerCase(first, second);
            }
        }
    }

    /**
     * A string whose first character is lowercase sorts before one starting with an uppercase
     * letter, which reverses plain String order. For example, "abc" against "Xyz" gives -1 here,
     * although 'a' (97) is above 'X' (88). When neither start is lowercase against uppercase, or
     * when either string is empty, String.compareTo decides, so an empty string comes first.
     */
    private int lowLowerCase(String first, String second) {
        if (first.isEmpty() || second.isEmpty()) {
            return first.compareTo(second);
        }
        char chF = first.charAt(0);
        char chS = second.charAt(0);
        if (Character.isLowerCase(chF)) {
            if (Character.isUpperCase(chS)) {
                return -1;
            } else {
                return first.compareTo(second);
            }
        } else {
            if (Character.isLowerCase(chS)) {
                return 1;
            } else {
                return first.compareTo(second);
            }
        }
    }
}
