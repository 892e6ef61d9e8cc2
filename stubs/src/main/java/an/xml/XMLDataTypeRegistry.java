// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xml;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.namespace.QName;

/** Custom XML data types: type name to the Java class holding its values (made from the text by a String constructor). */
public final class XMLDataTypeRegistry {

    private static final Map<QName, Class<?>> TYPES = new ConcurrentHashMap<QName, Class<?>>();

    private XMLDataTypeRegistry() {
    }

    public static void register(QName type, Class<?> javaClass) {
        TYPES.put(type, javaClass);
    }

    public static Class<?> getJavaClass(QName type) {
        return TYPES.get(type);
    }
}
