package pl.gov.pelsavo.pbn.polindex.schema.polindex_format;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for the complex type empty_type: an element with no content (a marker).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "empty_type", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format")
public class EmptyType {


}
