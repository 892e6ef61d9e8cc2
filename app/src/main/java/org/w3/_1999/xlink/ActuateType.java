/*
 * Binds the four values of the XLink actuate attribute for JAXB, which maps constants by their
 * @XmlEnumValue strings; value() and fromValue convert by hand in each direction.
 */
package org.w3._1999.xlink;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for the XLink simple type actuateType: the values of the xlink:actuate attribute.
 */
@XmlType(name = "actuateType", namespace = "http://www.w3.org/1999/xlink")
@XmlEnum
public enum ActuateType {

    @XmlEnumValue("onLoad")
    ON_LOAD("onLoad"),
    @XmlEnumValue("onRequest")
    ON_REQUEST("onRequest"),
    @XmlEnumValue("other")
    OTHER("other"),
    @XmlEnumValue("none")
    NONE("none");

    private final String value;

    ActuateType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants with case-sensitive equals: "onRequest" gives ON_REQUEST, but
     * "onrequest" or null throws IllegalArgumentException.
     */
    public static ActuateType fromValue(String v) {
        for (ActuateType c: ActuateType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
