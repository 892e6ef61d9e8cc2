/*
 * Maps each article kind to the exact string used in the XML. The XmlEnumValue annotations drive
 * JAXB, and value and fromValue give the same mapping to code.
 */
package pl.gov.pelsavo.pbn.polindex.schema.polindex_format;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for the simple type article_type_enum: the kinds of article.
 */
@XmlType(name = "article_type_enum", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format")
@XmlEnum
public enum ArticleTypeEnum {

    @XmlEnumValue("original-article")
    ORIGINAL_ARTICLE("original-article"),
    @XmlEnumValue("review-article")
    REVIEW_ARTICLE("review-article"),
    @XmlEnumValue("short-communication")
    SHORT_COMMUNICATION("short-communication"),
    @XmlEnumValue("other")
    OTHER("other");

    private final String value;

    ArticleTypeEnum(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear search over the four constants by exact, case-sensitive string; review-article gives
     * REVIEW_ARTICLE, while Review-Article or null throws IllegalArgumentException.
     */
    public static ArticleTypeEnum fromValue(String v) {
        for (ArticleTypeEnum c: ArticleTypeEnum.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
