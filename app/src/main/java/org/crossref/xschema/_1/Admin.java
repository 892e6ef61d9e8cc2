/*
 * Binds the admin element, which is a root holding a repeatable list of admin_fix children. JAXB
 * fills that list through the field, and callers read or edit it through the lazily created list.
 */
package org.crossref.xschema._1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "adminFixes"
})
@XmlRootElement(name = "admin", namespace = "http://www.crossref.org/xschema/1.1")
public class Admin {

    @XmlElement(name = "admin_fix", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<AdminFix> adminFixes;

    // Creates the list on the first call and returns the same live instance after that. There is
    // no setter, so callers add or remove entries directly on the returned list.
    public List<AdminFix> getAdminFixes() {
        if (adminFixes == null) {
            adminFixes = new ArrayList<AdminFix>();
        }
        return this.adminFixes;
    }

}
