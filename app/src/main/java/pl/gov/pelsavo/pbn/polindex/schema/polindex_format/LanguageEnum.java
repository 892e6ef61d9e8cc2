/*
 * Maps the supported article languages to their two-letter codes, plus other for anything else,
 * for JAXB through the annotations and for code through value and fromValue.
 */
package pl.gov.pelsavo.pbn.polindex.schema.polindex_format;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for the simple type language_enum: ISO 639-1 codes of article languages.
 */
@XmlType(name = "language_enum", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format")
@XmlEnum
public enum LanguageEnum {

    @XmlEnumValue("pl")
    PL("pl"),
    @XmlEnumValue("en")
    EN("en"),
    @XmlEnumValue("de")
    DE("de"),
    @XmlEnumValue("fr")
    FR("fr"),
    @XmlEnumValue("ru")
    RU("ru"),
    @XmlEnumValue("es")
    ES("es"),
    @XmlEnumValue("it")
    IT("it"),
    /**
     * The constant UK stands for the language code uk, not for a country code.
     */
    @XmlEnumValue("uk")
    UK("uk"),
    @XmlEnumValue("cs")
    CS("cs"),
    @XmlEnumValue("sk")
    SK("sk"),
    @XmlEnumValue("la")
    LA("la"),
    @XmlEnumValue("other")
    OTHER("other");

    private final String value;

    LanguageEnum(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match on the code: pl gives PL, while PL or null throws
     * IllegalArgumentException, so callers must map an unlisted language to OTHER themselves.
     */
    public static LanguageEnum fromValue(String v) {
        for (LanguageEnum c: LanguageEnum.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
