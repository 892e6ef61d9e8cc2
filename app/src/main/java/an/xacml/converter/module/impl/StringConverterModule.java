/*
 * Parses a string attribute value into a typed object chosen by the target data type URI. Date,
 * time and dateTime become XMLGregorianCalendar; boolean, integer, long, int, double and anyURI
 * become their matching Java types; any other target returns the string unchanged. Malformed text
 * throws an unchecked exception instead of AttributeValueDataConverterException.
 */
package an.xacml.converter.module.impl;

import an.xacml.Constants;
import an.xacml.converter.AttributeValueDataConverterException;
import an.xacml.converter.module.IAttributeValueDataConverterModule;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URI;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

import org.apache.log4j.Logger;

public class StringConverterModule implements IAttributeValueDataConverterModule {

    private static final Logger log = Logger.getLogger(StringConverterModule.class);

    // TODO : include it in constants ?
    public static final URI TYPE_LONG = URI.create("http://www.w3.org/2001/XMLSchema#long");
    // TODO : include it in constants ?
    public static final URI TYPE_INT = URI.create("http://www.w3.org/2001/XMLSchema#int");

    /**
     * Creating the factory can throw DatatypeConfigurationException, hence the constructor's
     * throws clause.
     */
    private final DatatypeFactory datatypeFactory = DatatypeFactory.newInstance();

    public StringConverterModule()
    throws DatatypeConfigurationException {

    }

    @Override
    public Object convert(Object source, URI targetDataType)
    throws AttributeValueDataConverterException {

        // A source that is not a String throws ClassCastException here.
        String stringSource = (String)source;
        if (targetDataType.equals(Constants.TYPE_DATETIME)) {
            // The lexical form alone decides which calendar fields are set, so the three date and
            // time branches behave the same; malformed text throws IllegalArgumentException.
            return datatypeFactory.newXMLGregorianCalendar(stringSource);
        } else if (targetDataType.equals(Constants.TYPE_TIME)) {
            return datatypeFactory.newXMLGregorianCalendar(stringSource);
        } else if (targetDataType.equals(Constants.TYPE_DATE)) {
            return datatypeFactory.newXMLGregorianCalendar(stringSource);
        } else if (targetDataType.equals(Constants.TYPE_BOOLEAN)) {
            // Accepts "true"/"false" (ignoring case) and "1"/"0"; any other text throws.
            if ("1".equals(stringSource) || "true".equalsIgnoreCase(stringSource)) {
                return Boolean.TRUE;
            }
            if ("0".equals(stringSource) || "false".equalsIgnoreCase(stringSource)) {
                return Boolean.FALSE;
            }
            throw new IllegalArgumentException("Invalid boolean value: " + stringSource);
        } else if (targetDataType.equals(Constants.TYPE_INTEGER)) {
            // BigInteger has no size limit, so "12345678901234567890", which is too large for a
            // long, still parses.
            return new BigInteger(stringSource);
        } else if (targetDataType.equals(TYPE_LONG)){
            // Values outside the long range, such as "9223372036854775808", throw
            // NumberFormatException.
            return Long.valueOf(stringSource);
        } else if (targetDataType.equals(TYPE_INT)){
            return Integer.valueOf(stringSource);
        } else if (targetDataType.equals(Constants.TYPE_DOUBLE)){
            // The double type maps to BigDecimal, which keeps the decimal text exactly, so "0.1"
            // stays exactly 0.1.
            return new BigDecimal(stringSource);
        }else if (targetDataType.equals(Constants.TYPE_ANYURI)){
            // Text that is not valid URI syntax throws IllegalArgumentException.
            return URI.create(stringSource);
        }else {
            log.debug("No convertion performed. Unsupported dataType: " + targetDataType);
            return source;
        }
    }

}
