package pl.edu.sybeto.yadda.repo.xml.model;

/**
 * A person defined in a BWMETA document.
 */
public class XPerson extends XPersonality {
}
