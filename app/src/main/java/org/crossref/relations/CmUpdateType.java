/*
 * Lists the update kinds allowed by the cm_update_type schema type, each constant holding the
 * exact XML token JAXB writes and reads for it. value() gives that token and fromValue maps a
 * token back to its constant.
 */
package org.crossref.relations;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "cm_update_type", namespace = "http://www.crossref.org/relations.xsd")
@XmlEnum
public enum CmUpdateType {

    @XmlEnumValue("addendum")
    ADDENDUM("addendum"),
    @XmlEnumValue("clarification")
    CLARIFICATION("clarification"),
    @XmlEnumValue("correction")
    CORRECTION("correction"),
    @XmlEnumValue("corrigendum")
    CORRIGENDUM("corrigendum"),
    @XmlEnumValue("erratum")
    ERRATUM("erratum"),
    @XmlEnumValue("expression_of_concern")
    EXPRESSION_OF_CONCERN("expression_of_concern"),
    @XmlEnumValue("new_edition")
    NEW_EDITION("new_edition"),
    @XmlEnumValue("new_version")
    NEW_VERSION("new_version"),
    @XmlEnumValue("partial_retraction")
    PARTIAL_RETRACTION("partial_retraction"),
    @XmlEnumValue("removal")
    REMOVAL("removal"),
    @XmlEnumValue("retraction")
    RETRACTION("retraction"),
    @XmlEnumValue("withdrawal")
    WITHDRAWAL("withdrawal");
    /**
     * Token as it appears in XML, e.g. expression_of_concern for EXPRESSION_OF_CONCERN.
     */
    private final String value;

    CmUpdateType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans every constant for an exact, case-sensitive match: "retraction" returns RETRACTION,
     * while "Retraction" or null throws IllegalArgumentException carrying the input.
     */
    public static CmUpdateType fromValue(String v) {
        for (CmUpdateType c : CmUpdateType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
