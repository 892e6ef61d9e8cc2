/*
 * Converts a Joda DateTime into an XMLGregorianCalendar when XML Schema dateTime is requested, and
 * otherwise returns the source unchanged with a warning.
 */
package an.xacml.converter.module.impl;

import an.xacml.converter.AttributeValueDataConverterException;
import an.xacml.converter.module.IAttributeValueDataConverterModule;

import java.net.URI;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DateTimeConverterModule implements IAttributeValueDataConverterModule {

    protected final Logger log = LoggerFactory.getLogger(this.getClass());

    public static URI SUPPORTED_URI = URI.create("http://www.w3.org/2001/XMLSchema#dateTime");

    private final DatatypeFactory datatypeFactory;

    public DateTimeConverterModule() throws DatatypeConfigurationException {
        this.datatypeFactory = DatatypeFactory.newInstance();
    }

    @Override
    public Object convert(Object source, URI targetDataType) throws AttributeValueDataConverterException {

        // The cast comes before the target check, so a source that is not a DateTime throws
        // ClassCastException even for an unsupported target.
        DateTime dateTimeSource = (DateTime) source;

        if (targetDataType.equals(SUPPORTED_URI)) {
            // Goes through GregorianCalendar, which carries the DateTime's fields and time zone
            // into the XML calendar.
            return this.datatypeFactory.newXMLGregorianCalendar(dateTimeSource.toGregorianCalendar());
        } else {
            log.warn("No convertion performed. Expected URI: " + SUPPORTED_URI + ", got: " + targetDataType);
            return source;
        }
    }
}
