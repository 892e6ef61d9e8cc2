/*
 * Static assembly of an XACML decision query from its parts.
 */
package org.opensaml.lite.xacml;

import java.util.Arrays;

import org.opensaml.lite.xacml.ctx.ActionType;
import org.opensaml.lite.xacml.ctx.EnvironmentType;
import org.opensaml.lite.xacml.ctx.ResourceType;
import org.opensaml.lite.xacml.ctx.SubjectType;
import org.opensaml.lite.xacml.profile.saml.XACMLAuthzDecisionQueryType;

/** Builds XACML decision queries. */
public final class XACMLRequestBuilder {

    private XACMLRequestBuilder() {
    }

    /** Builds a query; null arrays and parts are left empty. */
    public static XACMLAuthzDecisionQueryType buildXACMLAuthzDecisionQueryType(SubjectType[] subjects,
            ResourceType[] resources, ActionType action, EnvironmentType environment) {
        XACMLAuthzDecisionQueryType query = new XACMLAuthzDecisionQueryType();
        if (subjects != null) {
            // The array's elements are copied into the query's own list, so later changes to the
            // array do not reach the query. Null elements inside the array are kept.
            query.getSubjects().addAll(Arrays.asList(subjects));
        }
        if (resources != null) {
            query.getResources().addAll(Arrays.asList(resources));
        }
        // Set even when null, which leaves the query's action or environment null.
        query.setAction(action);
        query.setEnvironment(environment);
        return query;
    }
}
