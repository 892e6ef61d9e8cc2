package pl.edu.sybeto.yadda.aas.usercatalog.service;

import pl.edu.sybeto.yadda.service2.GenericRequest;

/**
 * Asks for the effective attributes of one kind (e.g. roles) of a user or group, own and
 * inherited from groups.
 */
public class EffectiveAttributesRequest extends GenericRequest {

    private static final long serialVersionUID = 1L;

    /** Kinds of attributes that can be queried. */
    public enum AttributeQueryType {
        /**
         * LICENSES is accepted but yields an empty list. For a group, GROUPS lists its ancestors,
         * not the group itself.
         */
        ROLES, GROUPS, LICENSES
    }

    /**
     * This is the login for a user and the group name for a group.
     */
    private final String objectId;
    private final SecurityObjectType objectType;
    private final AttributeQueryType attributeType;

    public EffectiveAttributesRequest(String objectId, SecurityObjectType objectType, AttributeQueryType attributeType) {
        this.objectId = objectId;
        this.objectType = objectType;
        this.attributeType = attributeType;
    }

    public String getObjectId() {
        return objectId;
    }

    public SecurityObjectType getObjectType() {
        return objectType;
    }

    public AttributeQueryType getAttributeType() {
        return attributeType;
    }
}
