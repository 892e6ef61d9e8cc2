package pl.edu.sybeto.yadda.aas.extractor.impl;

import org.opensaml.lite.security.Credential;

import pl.edu.sybeto.yadda.aas.extractor.IExtractor;

/** The id of a credential (its entity id); the key stores key their credentials by it. */
public class CredentialIdExtractor implements IExtractor<Credential, String> {

    public String extract(Credential source) {
        // A null credential gives a null id instead of an exception.
        return source == null ? null : source.getEntityId();
    }
}
