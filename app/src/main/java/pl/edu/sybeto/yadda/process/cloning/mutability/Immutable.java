package pl.edu.sybeto.yadda.process.cloning.mutability;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks class for which the instance is undoubtfully immutable (as without it the
 * programmer could not teach appropriately the appropriate tool).
 * 
 * 
 */

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface Immutable {

}
