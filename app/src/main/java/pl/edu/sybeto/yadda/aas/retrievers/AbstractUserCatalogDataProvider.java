/*
 * Turns a path and a list of object ids into XACML attribute values. retrieve parses the path into
 * object and attribute types, asks the user catalogue service for each id's effective attributes
 * and converts every returned string with the given data type. Any failed query or conversion
 * aborts the whole call with IndeterminateException. Subclasses supply the logger, and the service
 * must be injected before use.
 */
package pl.edu.sybeto.yadda.aas.retrievers;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import an.xacml.IndeterminateException;
import an.xacml.engine.EvaluationContext;
import an.xacml.policy.AttributeValue;
import pl.edu.sybeto.yadda.aas.usercatalog.service.EffectiveAttributesRequest;
import pl.edu.sybeto.yadda.aas.usercatalog.service.EffectiveAttributesResponse;
import pl.edu.sybeto.yadda.aas.usercatalog.service.IUserCatalogService;
import pl.edu.sybeto.yadda.aas.usercatalog.service.SecurityObjectType;

/**
 * Reads effective attributes of user catalogue objects. A path names what is read:
 * "OBJECTTYPE:ATTRIBUTETYPE" (e.g. "user:groups", "group:roles") or just "ATTRIBUTETYPE" for users.
 */
public abstract class AbstractUserCatalogDataProvider {

    protected IUserCatalogService userCatalogService;

    /** The values found for all the objects, as attribute values of the given type. */
    protected AttributeValue[] retrieve(EvaluationContext ctx, List<String> objectIds, URI dataType, String path)
            throws IndeterminateException {
        String[] tokens = path.trim().split(":");
        // For "group:roles" the object type is GROUP and the attribute type ROLES; "groups" alone
        // has one token, so the type defaults to USER and that token names the attribute. An
        // unknown name makes valueOf throw IllegalArgumentException.
        SecurityObjectType objectType = tokens.length > 1
            ? SecurityObjectType.valueOf(tokens[0].trim().toUpperCase()) : SecurityObjectType.USER;
        EffectiveAttributesRequest.AttributeQueryType attrType =
            EffectiveAttributesRequest.AttributeQueryType.valueOf(tokens[tokens.length - 1].trim().toUpperCase());
        List<AttributeValue> result = new ArrayList<AttributeValue>();
        for (String id : objectIds) {
            EffectiveAttributesResponse resp = userCatalogService.queryEffectiveAttributes(
                new EffectiveAttributesRequest(id, objectType, attrType));
            if (!resp.isOK()) {
                throw new IndeterminateException("error occurred when querying effective attributes of " + id);
            }
            // A successful response with a null list adds nothing for that id.
            if (resp.getList() != null) {
                for (String value : resp.getList()) {
                    try {
                        result.add(AttributeValue.getInstance(dataType, value));
                    } catch (Exception e) {
                        throw new IndeterminateException("cannot create attribute value: " + value, e);
                    }
                }
            }
        }
        getLogger().debug("retrieved " + result.size() + " values of " + path + " for " + objectIds);
        return result.toArray(new AttributeValue[result.size()]);
    }

    protected abstract Logger getLogger();

    public void setUserCatalogService(IUserCatalogService userCatalogService) {
        this.userCatalogService = userCatalogService;
    }
}
