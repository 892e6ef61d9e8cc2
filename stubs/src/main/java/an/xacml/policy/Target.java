// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml.policy;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import an.xacml.IndeterminateException;
import an.xacml.engine.EvaluationContext;
import an.xacml.engine.FunctionRegistry;

/**
 * The target of a policy or rule: for each category (subjects, resources, ...) a list of
 * alternatives, each a list of matches that must all hold. An empty target matches everything.
 */
public class Target {

    private final List<List<List<Match>>> categories = new ArrayList<List<List<Match>>>();

    public List<List<List<Match>>> getCategories() {
        return categories;
    }

    public boolean match(EvaluationContext ctx) throws IndeterminateException {
        for (List<List<Match>> alternatives : categories) {
            boolean any = alternatives.isEmpty();
            for (List<Match> all : alternatives) {
                boolean ok = true;
                for (Match m : all) {
                    if (!m.match(ctx)) {
                        ok = false;
                        break;
                    }
                }
                if (ok) {
                    any = true;
                    break;
                }
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    /** A match: the function holds for the given value and some value of the designated attribute. */
    public static class Match {

        private final URI matchId;

        private final AttributeValue value;

        private final Expression designator;

        public Match(URI matchId, AttributeValue value, Expression designator) {
            this.matchId = matchId;
            this.value = value;
            this.designator = designator;
        }

        boolean match(EvaluationContext ctx) throws IndeterminateException {
            for (AttributeValue candidate : (AttributeValue[]) designator.evaluate(ctx)) {
                Object r;
                try {
                    r = FunctionRegistry.getInstance().lookup(matchId).invoke(ctx, new Object[] {value, candidate});
                } catch (IndeterminateException e) {
                    throw e;
                } catch (Exception e) {
                    throw new IndeterminateException("Match function " + matchId + " failed", e);
                }
                if (AttributeValue.TRUE.equals(r)) {
                    return true;
                }
            }
            return false;
        }
    }
}
