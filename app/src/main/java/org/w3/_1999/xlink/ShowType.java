/*
 * Binds the five values of the XLink show attribute for JAXB, which maps constants by their
 * @XmlEnumValue strings; value() and fromValue convert by hand in each direction.
 */
package org.w3._1999.xlink;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for the XLink simple type showType: the values of the xlink:show attribute.
 */
@XmlType(name = "showType", namespace = "http://www.w3.org/1999/xlink")
@XmlEnum
public enum ShowType {

    @XmlEnumValue("new")
    NEW("new"),
    @XmlEnumValue("replace")
    REPLACE("replace"),
    @XmlEnumValue("embed")
    EMBED("embed"),
    @XmlEnumValue("other")
    OTHER("other"),
    @XmlEnumValue("none")
    NONE("none");

    private final String value;

    ShowType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants with case-sensitive equals: "embed" gives EMBED, but "Embed" or null
     * matches no constant and throws IllegalArgumentException.
     */
    public static ShowType fromValue(String v) {
        for (ShowType c: ShowType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
