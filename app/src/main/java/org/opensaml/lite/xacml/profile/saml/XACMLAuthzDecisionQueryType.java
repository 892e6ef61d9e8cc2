/*
 * Decision query holding lists of subjects and resources plus a single action and environment.
 * XACMLRequestBuilder fills it by adding to the two lists and calling the two setters.
 */
package org.opensaml.lite.xacml.profile.saml;

import java.util.ArrayList;
import java.util.List;

import org.opensaml.lite.common.SAMLObject;
import org.opensaml.lite.xacml.ctx.ActionType;
import org.opensaml.lite.xacml.ctx.EnvironmentType;
import org.opensaml.lite.xacml.ctx.ResourceType;
import org.opensaml.lite.xacml.ctx.SubjectType;

/** A SAML query carrying an XACML request: subjects, resources, action and environment. */
public class XACMLAuthzDecisionQueryType implements SAMLObject {

    private static final long serialVersionUID = 1L;

    /**
     * Both lists are final, start empty and are returned directly, so they are never null and
     * callers edit them in place.
     */
    private final List<SubjectType> subjects = new ArrayList<SubjectType>();

    private final List<ResourceType> resources = new ArrayList<ResourceType>();

    /**
     * Null until set, and the builder may also set it to null explicitly.
     */
    private ActionType action;

    private EnvironmentType environment;

    public List<SubjectType> getSubjects() {
        return subjects;
    }

    public List<ResourceType> getResources() {
        return resources;
    }

    public ActionType getAction() {
        return action;
    }

    public void setAction(ActionType action) {
        this.action = action;
    }

    public EnvironmentType getEnvironment() {
        return environment;
    }

    public void setEnvironment(EnvironmentType environment) {
        this.environment = environment;
    }
}
