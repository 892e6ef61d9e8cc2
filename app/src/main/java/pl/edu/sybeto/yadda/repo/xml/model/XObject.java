package pl.edu.sybeto.yadda.repo.xml.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the objects of a BWMETA document that may carry an id, names, descriptions, attributes
 * and identifiers.
 */
public abstract class XObject {

    /**
     * Stored trimmed by setXmlId, so "  e1 " and "e1" are the same id.
     */
    private String xmlId;
    private String defaultName;
    /**
     * These lists are final and have no setters. Callers add through the add methods or the
     * returned live list.
     */
    private final List<XName> names = new ArrayList<XName>();
    private final List<XDescription> descriptions = new ArrayList<XDescription>();
    private final List<XAttribute> attributes = new ArrayList<XAttribute>();
    private final List<XIdentifier> ids = new ArrayList<XIdentifier>();

    public String getXmlId() {
        return xmlId;
    }

    public void setXmlId(String xmlId) {
        this.xmlId = xmlId == null ? null : xmlId.trim();
    }

    public void addName(XName name) {
        names.add(name);
    }

    public List<XName> getNames() {
        return names;
    }

    public void addDescription(XDescription description) {
        descriptions.add(description);
    }

    public List<XDescription> getDescriptions() {
        return descriptions;
    }

    public void addAttribute(XAttribute attribute) {
        attributes.add(attribute);
    }

    public List<XAttribute> getAttributes() {
        return attributes;
    }

    public void addId(XIdentifier id) {
        ids.add(id);
    }

    public List<XIdentifier> getIds() {
        return ids;
    }

    /**
     * @return the default name set by {@link XBwmeta#resolveDefaultNames()}, or null
     */
    public String getDefaultName() {
        return defaultName;
    }

    /**
     * Picks the default name: the first untyped name in the preferred language, else the first
     * untyped name, else the first name.
     * @param preferredLang language to prefer, or null
     */
    void resolveDefaultName(String preferredLang) {
        XName found = null;
        // First pass: the first untyped name whose language equals preferredLang, ignoring case.
        // For a preferredLang of "EN", an untyped name in "en" wins.
        for (XName name : names) {
            if (name.getType() == null && preferredLang != null && preferredLang.equalsIgnoreCase(name.getLanguage())) {
                found = name;
                break;
            }
        }
        // The loop condition stops at the first untyped name, so a later untyped name never
        // replaces it.
        for (int i = 0; found == null && i < names.size(); i++) {
            if (names.get(i).getType() == null) {
                found = names.get(i);
            }
        }
        if (found == null && !names.isEmpty()) {
            found = names.get(0);
        }
        // The chosen name decides alone. If its text is null, the default is null even when other
        // names have text.
        defaultName = found == null || found.getText() == null ? null : found.getText().trim();
    }

    /**
     * @return how errors name this object, e.g. "element 'e1'"
     */
    String describe() {
        // Drops the leading character of the class name. XElement gives "element" and XPerson
        // gives "person".
        String kind = getClass().getSimpleName().substring(1).toLowerCase();
        return xmlId == null ? kind : kind + " '" + xmlId + "'";
    }
}
