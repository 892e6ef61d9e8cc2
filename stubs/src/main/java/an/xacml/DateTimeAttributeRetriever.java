// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml;

import java.net.URI;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import an.xacml.engine.AttributeRetriever;
import an.xacml.engine.EvaluationContext;
import an.xacml.policy.AttributeValue;

/** Supplies the environment attributes current-time, current-date and current-dateTime from the clock. */
public class DateTimeAttributeRetriever implements AttributeRetriever {

    private static final String ENV = "urn:oasis:names:tc:xacml:1.0:environment:";

    public AttributeValue[] retrieveAttributeValues(EvaluationContext ctx, String category, URI attributeId, URI dataType)
            throws IndeterminateException {
        if (!"environment".equals(category)) {
            return new AttributeValue[0];
        }
        try {
            XMLGregorianCalendar now = DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar());
            String id = attributeId.toString();
            if ((ENV + "current-time").equals(id)) {
                now.setYear(DatatypeConstants.FIELD_UNDEFINED);
                now.setMonth(DatatypeConstants.FIELD_UNDEFINED);
                now.setDay(DatatypeConstants.FIELD_UNDEFINED);
                return new AttributeValue[] {AttributeValue.getInstance(Constants.TYPE_TIME, now)};
            } else if ((ENV + "current-date").equals(id)) {
                now.setTime(DatatypeConstants.FIELD_UNDEFINED, DatatypeConstants.FIELD_UNDEFINED, DatatypeConstants.FIELD_UNDEFINED);
                now.setMillisecond(DatatypeConstants.FIELD_UNDEFINED);
                return new AttributeValue[] {AttributeValue.getInstance(Constants.TYPE_DATE, now)};
            } else if ((ENV + "current-dateTime").equals(id)) {
                return new AttributeValue[] {AttributeValue.getInstance(Constants.TYPE_DATETIME, now)};
            }
            return new AttributeValue[0];
        } catch (Exception e) {
            throw new IndeterminateException("Cannot read the clock", e);
        }
    }
}
