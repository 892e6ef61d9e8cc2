/*
 * Names the optional parts an info request may fill; ALL_FIELDS asks for all five and NO_FIELDS
 * for none.
 */
package pl.edu.sybeto.yadda.client.hierarchy;

public enum ElementInfoFieldData {
    CONTRIBUTORS, ANCESTORS, POSITION, TAGS, ISSN;

    public static final ElementInfoFieldData[] ALL_FIELDS = values();

    public static final ElementInfoFieldData[] NO_FIELDS = new ElementInfoFieldData[0];
}
