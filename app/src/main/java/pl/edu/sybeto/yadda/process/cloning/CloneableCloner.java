/*
 * Implements ICloner by reflectively calling a public clone() on objects that implement Cloneable.
 * It returns null for a null source or a non-Cloneable object, which tells ComplexCloner to try
 * its next cloner. Reflection failures are wrapped in ClonerException. How deep the copy goes
 * depends on the class's own clone().
 */
package pl.edu.sybeto.yadda.process.cloning;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Simple cloner, that tries to use Cloneable interface for cloning the object.
 * 
 *
 */
public class CloneableCloner implements ICloner {

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.process.cloning.ICloner#clone(java.lang.Object)
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E> E clone(E source) throws ClonerException {
        if (source != null) {
            if (source instanceof Cloneable) {
                try {
                    // getMethod finds only public methods, inherited ones included. Object's own
                    // clone() is protected, so a class that does not expose a public clone() ends
                    // in NoSuchMethodException below.
                    Method cloneMethod = source.getClass().getMethod("clone",
                            (Class<?>[]) null);
                    if (!Modifier.isPublic(cloneMethod.getModifiers())) {
                        return null;
                    }
                    return (E) cloneMethod.invoke(source, (Object[]) null);
                } catch (SecurityException e) {
                    throw new ClonerException("unable to clone source object of class " + source.getClass(), e);
                } catch (NoSuchMethodException e) {
                    throw new ClonerException("unable to clone source object of class " + source.getClass(), e);
                } catch (IllegalArgumentException e) {
                    throw new ClonerException("unable to clone source object of class " + source.getClass(), e);
                } catch (IllegalAccessException e) {
                    throw new ClonerException("unable to clone source object of class " + source.getClass(), e);
                } catch (InvocationTargetException e) {
                    // This wraps any exception thrown inside the target clone() itself.
                    throw new ClonerException("unable to clone source object of class " + source.getClass(), e);
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

}
