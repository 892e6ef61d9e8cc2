/*
 * Converts attribute values by looking up a module keyed by the value's exact runtime class and
 * delegating to it. A null source or data type, or a class with no registered module, returns the
 * source unchanged.
 */
package an.xacml.converter;

import an.xacml.converter.module.IAttributeValueDataConverterModule;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public class AttributeValueDataConverter implements IAttributeValueDataConverter {

    private Map<Class<?>, IAttributeValueDataConverterModule> classToConverterMap = new HashMap<Class<?>, IAttributeValueDataConverterModule>();

    @Override
    public Object convertData(Object source, URI dataType)
    throws AttributeValueDataConverterException {
        if ( (source == null) || (dataType == null) ) {
            return source;
        }

        // The lookup uses the exact class, so a subclass of a registered class finds no module.
        IAttributeValueDataConverterModule converter = classToConverterMap.get(source.getClass());
        if (converter == null) {
            return source;
        }

        return converter.convert(source, dataType);

    }

    public Map<Class<?>, IAttributeValueDataConverterModule> getClassToConverterMap() {
        return classToConverterMap;
    }

    public void setClassToConverterMap( Map<Class<?>, IAttributeValueDataConverterModule> classToConverterMap) {
        this.classToConverterMap = classToConverterMap;
    }

}
