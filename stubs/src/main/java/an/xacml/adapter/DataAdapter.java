// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml.adapter;

import org.w3c.dom.Element;

import an.xacml.XACMLElement;

/** A policy in two forms: the engine's model element and the stored XML element. */
public class DataAdapter {

    private final XACMLElement engineElement;

    private final Element dataStoreObject;

    public DataAdapter(XACMLElement engineElement, Element dataStoreObject) {
        this.engineElement = engineElement;
        this.dataStoreObject = dataStoreObject;
    }

    public XACMLElement getEngineElement() {
        return engineElement;
    }

    public Object getDataStoreObject() {
        return dataStoreObject;
    }
}
