/*
 * Contract for converting a source value toward a data type URI.
 */
package an.xacml.converter;

import java.net.URI;

public interface IAttributeValueDataConverter {

    public Object convertData(Object source, URI dataType) throws AttributeValueDataConverterException;

}
