// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml.adapter.file;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import an.xacml.PolicySyntaxException;
import an.xacml.adapter.DataAdapter;
import an.xacml.context.Decision;
import an.xacml.policy.AbstractPolicy;
import an.xacml.policy.AttributeValue;
import an.xacml.policy.Expression;
import an.xacml.policy.Obligation;
import an.xacml.policy.Policy;
import an.xacml.policy.PolicySet;
import an.xacml.policy.Rule;
import an.xacml.policy.Target;

/**
 * Builds the engine model out of XACML 2.0 policy XML: Policy and PolicySet with Target (Subjects,
 * Resources, Actions, Environments of Match elements), Rule with Condition (Apply, AttributeValue,
 * *AttributeDesignator) and Obligations.
 */
public final class XACMLParser {

    private XACMLParser() {
    }

    /** The policy schema set by the system property an.xacml.policy.DefaultSchema (may be null). */
    public static String getPolicyDefaultSchema() {
        return System.getProperty("an.xacml.policy.DefaultSchema");
    }

    public static DataAdapter createPolicyDataAdapterFromXMLElement(Element root) throws PolicySyntaxException {
        return new DataAdapter(parsePolicy(root), root);
    }

    private static AbstractPolicy parsePolicy(Element e) throws PolicySyntaxException {
        AbstractPolicy result;
        if ("PolicySet".equals(name(e))) {
            PolicySet ps = new PolicySet(DataStoreHelper.getPolicyOrPolicySetId(e), target(e), uri(e, "PolicyCombiningAlgId"));
            for (Element c : children(e)) {
                if ("Policy".equals(name(c)) || "PolicySet".equals(name(c))) {
                    ps.getPolicies().add(parsePolicy(c));
                }
            }
            result = ps;
        } else if ("Policy".equals(name(e))) {
            Policy p = new Policy(DataStoreHelper.getPolicyOrPolicySetId(e), target(e), uri(e, "RuleCombiningAlgId"));
            for (Element r : children(e)) {
                if ("Rule".equals(name(r))) {
                    Element cond = child(r, "Condition");
                    p.getRules().add(new Rule(r.getAttribute("RuleId"), Decision.valueOf(r.getAttribute("Effect")),
                        target(r), cond == null ? null : expression(children(cond).get(0))));
                }
            }
            result = p;
        } else {
            throw new PolicySyntaxException("Not a policy: " + name(e));
        }
        Element obligations = child(e, "Obligations");
        if (obligations != null) {
            for (Element o : children(obligations)) {
                Obligation ob = new Obligation(uri(o, "ObligationId"), Decision.valueOf(o.getAttribute("FulfillOn")));
                for (Element a : children(o)) {
                    ob.getAttributeAssignments().add(new Obligation.AttributeAssignment(uri(a, "AttributeId"), value(a)));
                }
                result.getObligations().add(ob);
            }
        }
        return result;
    }

    private static Target target(Element parent) throws PolicySyntaxException {
        Element t = child(parent, "Target");
        Target target = new Target();
        if (t == null) {
            return target;
        }
        for (Element category : children(t)) {
            List<List<Target.Match>> alternatives = new ArrayList<List<Target.Match>>();
            for (Element alternative : children(category)) {
                List<Target.Match> all = new ArrayList<Target.Match>();
                for (Element m : children(alternative)) {
                    Element av = child(m, "AttributeValue");
                    Element designator = null;
                    for (Element c : children(m)) {
                        if (name(c).endsWith("AttributeDesignator")) {
                            designator = c;
                        }
                    }
                    if (av == null || designator == null) {
                        throw new PolicySyntaxException("Match needs an AttributeValue and a designator");
                    }
                    all.add(new Target.Match(uri(m, "MatchId"), value(av), expression(designator)));
                }
                alternatives.add(all);
            }
            target.getCategories().add(alternatives);
        }
        return target;
    }

    private static Expression expression(Element e) throws PolicySyntaxException {
        String n = name(e);
        if ("Apply".equals(n)) {
            List<Expression> args = new ArrayList<Expression>();
            for (Element c : children(e)) {
                args.add(expression(c));
            }
            return new Expression.Apply(uri(e, "FunctionId"), args);
        } else if ("AttributeValue".equals(n)) {
            return new Expression.Constant(value(e));
        } else if (n.endsWith("AttributeDesignator")) {
            String category = n.substring(0, n.length() - "AttributeDesignator".length()).toLowerCase();
            return new Expression.Designator(category, uri(e, "AttributeId"), uri(e, "DataType"),
                "true".equals(e.getAttribute("MustBePresent")));
        }
        throw new PolicySyntaxException("Unsupported expression: " + n);
    }

    private static AttributeValue value(Element e) throws PolicySyntaxException {
        try {
            return AttributeValue.getInstance(uri(e, "DataType"), e.getTextContent());
        } catch (Exception ex) {
            throw new PolicySyntaxException("Bad AttributeValue: " + ex.getMessage());
        }
    }

    private static URI uri(Element e, String attr) throws PolicySyntaxException {
        String v = e.getAttribute(attr);
        if (v.length() == 0) {
            throw new PolicySyntaxException(name(e) + " lacks " + attr);
        }
        return URI.create(v.trim());
    }

    private static String name(Element e) {
        return e.getLocalName() != null ? e.getLocalName() : e.getTagName();
    }

    private static Element child(Element parent, String n) {
        for (Element c : children(parent)) {
            if (n.equals(name(c))) {
                return c;
            }
        }
        return null;
    }

    private static List<Element> children(Element parent) {
        List<Element> result = new ArrayList<Element>();
        NodeList nl = parent.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++) {
            Node n = nl.item(i);
            if (n instanceof Element) {
                result.add((Element) n);
            }
        }
        return result;
    }
}
