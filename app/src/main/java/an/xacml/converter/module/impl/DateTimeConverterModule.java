/*
 * Turns a Joda DateTime into an XMLGregorianCalendar when the target is the XML Schema dateTime
 * type; for any other target it logs a warning and returns the source unchanged.
 */
package an.xacml.converter.module.impl;

import an.xacml.converter.AttributeValueDataConverterException;
import an.xacml.converter.module.IAttributeValueDataConverterModule;

import java.net.URI;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

import org.apache.log4j.Logger;
import org.joda.time.DateTime;

public class DateTimeConverterModule implements IAttributeValueDataConverterModule {

    private static final Logger log = Logger.getLogger(DateTimeConverterModule.class);

    public static URI SUPPORTED_URI = URI.create("http://www.w3.org/2001/XMLSchema#dateTime");

    /**
     * DatatypeFactory.newInstance can throw DatatypeConfigurationException, which is why the
     * constructor declares it.
     */
    private final DatatypeFactory datatypeFactory = DatatypeFactory.newInstance();

    public DateTimeConverterModule()
    throws DatatypeConfigurationException {

    }

    @Override
    public Object convert(Object source, URI targetDataType)
    throws AttributeValueDataConverterException {

        // A source that is not a DateTime throws ClassCastException here.
        DateTime dateTimeSource = (DateTime)source;

        if (targetDataType.equals(SUPPORTED_URI)) {
            return datatypeFactory.newXMLGregorianCalendar(dateTimeSource.toGregorianCalendar());
        } else {
            log.warn("No convertion performed. Expected URI: " + SUPPORTED_URI + ", got: " + targetDataType);
            return source;
        }
    }
}
