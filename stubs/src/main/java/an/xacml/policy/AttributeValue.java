// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml.policy;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URI;

import javax.xml.datatype.DatatypeFactory;

import an.xacml.Constants;
import an.xml.XMLDataTypeMappingException;

/** A typed value. Text given for a non-string type is converted to that type's Java value. */
public class AttributeValue {

    public static final AttributeValue TRUE = new AttributeValue(Constants.TYPE_BOOLEAN, Boolean.TRUE);

    public static final AttributeValue FALSE = new AttributeValue(Constants.TYPE_BOOLEAN, Boolean.FALSE);

    private final URI dataType;

    private final Object value;

    protected AttributeValue(URI dataType, Object value) {
        this.dataType = dataType;
        this.value = value;
    }

    public static AttributeValue getInstance(URI dataType, Object value) throws XMLDataTypeMappingException {
        if (Constants.TYPE_BOOLEAN.equals(dataType) && value instanceof Boolean) {
            return ((Boolean) value) ? TRUE : FALSE;
        }
        if (!(value instanceof String) || Constants.TYPE_STRING.equals(dataType)) {
            return new AttributeValue(dataType, value);
        }
        String text = ((String) value).trim();
        try {
            Object converted;
            if (Constants.TYPE_BOOLEAN.equals(dataType)) {
                return Boolean.parseBoolean(text) ? TRUE : FALSE;
            } else if (Constants.TYPE_INTEGER.equals(dataType)) {
                converted = new BigInteger(text);
            } else if (Constants.TYPE_DOUBLE.equals(dataType)) {
                converted = new BigDecimal(text);
            } else if (Constants.TYPE_ANYURI.equals(dataType)) {
                converted = URI.create(text);
            } else if (Constants.TYPE_DATE.equals(dataType) || Constants.TYPE_TIME.equals(dataType)
                    || Constants.TYPE_DATETIME.equals(dataType)) {
                converted = DatatypeFactory.newInstance().newXMLGregorianCalendar(text);
            } else {
                converted = value;
            }
            return new AttributeValue(dataType, converted);
        } catch (Exception e) {
            throw new XMLDataTypeMappingException("Cannot map '" + value + "' to " + dataType, e);
        }
    }

    public URI getDataType() {
        return dataType;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AttributeValue)) {
            return false;
        }
        AttributeValue other = (AttributeValue) o;
        return dataType.equals(other.dataType) && (value == null ? other.value == null : value.equals(other.value));
    }

    @Override
    public int hashCode() {
        return dataType.hashCode() * 31 + (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
