/*
 * Gives the publication_date element its own root binding in the 1.1 namespace, taking all content
 * and accessors from DateT without adding any.
 */
package org.crossref.xschema._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "publication_date", namespace = "http://www.crossref.org/xschema/1.1")
public class PublicationDate
        extends DateT {


}
