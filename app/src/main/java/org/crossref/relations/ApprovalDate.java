/*
 * Gives the approval_date root element the content model of DateT, and adds no fields or methods
 * of its own.
 */
package org.crossref.relations;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "approval_date", namespace = "http://www.crossref.org/relations.xsd")
public class ApprovalDate extends DateT {
}
