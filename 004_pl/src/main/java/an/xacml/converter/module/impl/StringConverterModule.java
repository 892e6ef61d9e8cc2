/*
 * Converts a string attribute value into the Java object for a requested XACML data type, choosing
 * the branch by equality of the target URI. Date and time types become XMLGregorianCalendar,
 * numbers become BigInteger, Long, Integer or BigDecimal, and anyURI becomes URI. An unsupported
 * type returns the string unchanged, logged at debug level.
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StringConverterModule implements IAttributeValueDataConverterModule {

    protected final Logger log = LoggerFactory.getLogger(this.getClass());

    public static final URI TYPE_LONG = URI.create("http://www.w3.org/2001/XMLSchema#long");

    public static final URI TYPE_INT = URI.create("http://www.w3.org/2001/XMLSchema#int");

    private final DatatypeFactory datatypeFactory;

    public StringConverterModule() throws DatatypeConfigurationException {
        this.datatypeFactory = DatatypeFactory.newInstance();
    }

    @Override
    public Object convert(Object source, URI targetDataType) throws AttributeValueDataConverterException {

        // A source that is not a String throws ClassCastException before any type is checked.
        String stringSource = (String) source;

        // The three date and time types share the same lexical parser; text that is not a valid
        // lexical form throws IllegalArgumentException.
        if (targetDataType.equals(Constants.TYPE_DATETIME)) {
            return this.datatypeFactory.newXMLGregorianCalendar(stringSource);
        } else if (targetDataType.equals(Constants.TYPE_TIME)) {
            return this.datatypeFactory.newXMLGregorianCalendar(stringSource);
        } else if (targetDataType.equals(Constants.TYPE_DATE)) {
            return this.datatypeFactory.newXMLGregorianCalendar(stringSource);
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
            // BigInteger takes any length of digits, so large integers never overflow here.
            return new BigInteger(stringSource);
        } else if (targetDataType.equals(TYPE_LONG)) {
            // Long and Integer throw NumberFormatException when the text is out of range:
            // "3000000000" fails for int but parses for long.
            return Long.valueOf(stringSource);
        } else if (targetDataType.equals(TYPE_INT)) {
            return Integer.valueOf(stringSource);
        } else if (targetDataType.equals(Constants.TYPE_DOUBLE)) {
            // The double type is returned as BigDecimal, which keeps the exact decimal text and
            // accepts exponents ("1e3" gives 1000) but throws on "NaN" or "INF".
            return new BigDecimal(stringSource);
        } else if (targetDataType.equals(Constants.TYPE_ANYURI)) {
            // Text that is not valid URI syntax throws IllegalArgumentException.
            return URI.create(stringSource);
        } else {
            log.debug("No convertion performed. Unsupported dataType: " + targetDataType);
            return source;
        }
    }
}
