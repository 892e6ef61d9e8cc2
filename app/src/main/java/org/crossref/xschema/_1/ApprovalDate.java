/*
 * Gives the approval_date root element name to the date structure it inherits from DateT, adding
 * no fields of its own.
 */
package org.crossref.xschema._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "approval_date", namespace = "http://www.crossref.org/xschema/1.1")
public class ApprovalDate
    extends DateT
{


}
