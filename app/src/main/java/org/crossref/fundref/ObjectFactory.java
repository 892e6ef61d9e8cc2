/*
 * Registry that JAXB uses to build fundref Program and Assertion instances while unmarshalling.
 */
package org.crossref.fundref;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public Program createProgram() {
        return new Program();
    }

    public Assertion createAssertion() {
        return new Assertion();
    }
}
