/*
 * Reports an object as immutable when it is null, a String, a boxed primitive, an Enum, or an
 * instance of one of a fixed set of JDK value classes.
 */
package pl.edu.sybeto.yadda.process.cloning.mutability;

import java.io.File;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.URI;
import java.net.URL;

/**
 *         Checks if object is an immutable Java Basic data type (not interface,
 *         but instance). This includes Number decendants, as BigInteger,
 *         Boolean, etc
 * 
 */
public class BasicJavaClassesImmutabilityInspector implements IImmutabilityInspector {
    @Override
    public boolean isImmutable(Object obj) {
        // instanceof also accepts subclasses, so an enum constant that has its own body still
        // matches through Enum.
        if (obj == null || obj instanceof String || obj instanceof Character || obj instanceof Boolean
                || obj instanceof Byte || obj instanceof Short || obj instanceof Integer || obj instanceof Long
                || obj instanceof Float || obj instanceof Double || obj instanceof Enum) {
            return true;
        }
        Class<?> klass = obj.getClass();
        // This is an exact class comparison, so subclasses such as one of BigInteger fail the
        // check.
        return klass == BigInteger.class || klass == BigDecimal.class || klass == MathContext.class
                || klass == InetAddress.class || klass == Inet4Address.class || klass == Inet6Address.class
                || klass == File.class || klass == URI.class || klass == URL.class;
    }

}
