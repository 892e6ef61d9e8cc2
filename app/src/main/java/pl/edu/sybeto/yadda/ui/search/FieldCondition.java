package pl.edu.sybeto.yadda.ui.search;

import java.io.Serializable;
import java.util.Map;

/**
 * One condition of a {@link SearchRequest}: field name, value and operator
 * ("eq", "eqs", "le", "ge").
 */
public class FieldCondition implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fieldName;

    private String value;

    private String operator;

    /**
     * Transient, so a deserialized condition has no builders and getValueDescription returns the
     * raw value until they are set again.
     */
    private transient Map<String, ConditionDescriptionBuilder> descriptionBuilders;

    public FieldCondition() {
    }

    /**
     * Neither value nor operator is checked here; SimpleQueryFactory drops conditions whose
     * operator it does not recognise.
     */
    public FieldCondition(String fieldName, String value, String operator) {
        this.fieldName = fieldName;
        this.value = value;
        this.operator = operator;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setDescriptionBuilders(Map<String, ConditionDescriptionBuilder> descriptionBuilders) {
        this.descriptionBuilders = descriptionBuilders;
    }

    /**
     * @return description of the value built by the builder registered for the field name, or the
     *         value itself when there is no builder or it gives no description
     */
    public String getValueDescription() {
        ConditionDescriptionBuilder builder = descriptionBuilders == null ? null : descriptionBuilders.get(fieldName);
        // A builder returning null falls back to the value; with a null value as well, the result
        // is null.
        String description = builder == null ? null : builder.getValueDescription(value);
        return description != null ? description : value;
    }
}
