// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml.policy.function;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a function whose arguments are interchangeable (an equality). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EquivalentFunction {
}
