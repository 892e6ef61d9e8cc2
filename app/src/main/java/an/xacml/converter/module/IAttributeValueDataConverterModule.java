/*
 * Contract for one module, which converts a source value toward a target data type URI.
 */
package an.xacml.converter.module;

import an.xacml.converter.AttributeValueDataConverterException;

import java.net.URI;

public interface IAttributeValueDataConverterModule {

    public Object convert(Object source, URI targetDataType) throws AttributeValueDataConverterException;

}
