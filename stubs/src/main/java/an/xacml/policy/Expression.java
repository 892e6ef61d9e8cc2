// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml.policy;

import java.net.URI;
import java.util.List;

import an.xacml.IndeterminateException;
import an.xacml.engine.AttributeRetriever;
import an.xacml.engine.AttributeRetrieverRegistry;
import an.xacml.engine.EvaluationContext;
import an.xacml.engine.FunctionRegistry;

/** An expression of a condition: a function application, a constant or an attribute designator. */
public abstract class Expression {

    /** The value: an AttributeValue, or for designators an AttributeValue[] bag. */
    public abstract Object evaluate(EvaluationContext ctx) throws IndeterminateException;

    /** A constant value. */
    public static class Constant extends Expression {

        private final AttributeValue value;

        public Constant(AttributeValue value) {
            this.value = value;
        }

        @Override
        public Object evaluate(EvaluationContext ctx) {
            return value;
        }
    }

    /** The values of a request attribute, from the request or else from the registered retrievers. */
    public static class Designator extends Expression {

        private final String category;

        private final URI attributeId;

        private final URI dataType;

        private final boolean mustBePresent;

        public Designator(String category, URI attributeId, URI dataType, boolean mustBePresent) {
            this.category = category;
            this.attributeId = attributeId;
            this.dataType = dataType;
            this.mustBePresent = mustBePresent;
        }

        @Override
        public Object evaluate(EvaluationContext ctx) throws IndeterminateException {
            List<AttributeValue> values = ctx.getRequest().getAttributeValues(category, attributeId);
            AttributeValue[] result = values.toArray(new AttributeValue[values.size()]);
            if (result.length == 0) {
                AttributeRetrieverRegistry registry = ctx.getPDP() != null
                    ? AttributeRetrieverRegistry.getInstance(ctx.getPDP()) : AttributeRetrieverRegistry.getInstance();
                for (AttributeRetriever retriever : registry.getAllAttributeRetrievers()) {
                    AttributeValue[] found = retriever.retrieveAttributeValues(ctx, category, attributeId, dataType);
                    if (found != null && found.length > 0) {
                        result = found;
                        break;
                    }
                }
            }
            if (result.length == 0 && mustBePresent) {
                throw new IndeterminateException("Missing attribute " + category + ":" + attributeId);
            }
            return result;
        }
    }

    /** A function applied to the values of its argument expressions. */
    public static class Apply extends Expression {

        private final URI functionId;

        private final List<Expression> arguments;

        public Apply(URI functionId, List<Expression> arguments) {
            this.functionId = functionId;
            this.arguments = arguments;
        }

        @Override
        public Object evaluate(EvaluationContext ctx) throws IndeterminateException {
            Object[] params = new Object[arguments.size()];
            for (int i = 0; i < params.length; i++) {
                params[i] = arguments.get(i).evaluate(ctx);
            }
            try {
                return FunctionRegistry.getInstance().lookup(functionId).invoke(ctx, params);
            } catch (IndeterminateException e) {
                throw e;
            } catch (Exception e) {
                throw new IndeterminateException("Function " + functionId + " failed", e);
            }
        }
    }
}
