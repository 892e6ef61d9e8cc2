/*
 * Contract of every license evaluator: it turns a collection of obligations and one object's
 * context into an EvaluatorResult.
 */
package pl.edu.sybeto.yadda.aas.proxy.evaluator;

import java.util.Collection;

import org.opensaml.lite.xacml.policy.ObligationType;

public interface ILicenseEvaluator<ObjectType> {

    public EvaluatorResult evaluate(Collection<ObligationType> obligations,
            LicenseEvaluatorContext<ObjectType> context);

}
