package pl.edu.sybeto.yadda.imports.transformers.nlm.jats;

import org.jdom.Namespace;

/**
 * Common ground of the NLM/JATS element updaters.
 */
public class UpdateElement {

    /** The XLink namespace of the href attributes in NLM/JATS (ext-link, self-uri, ...). */
    public static final Namespace XLINK_NAMESPACE = Namespace.getNamespace("xlink", "http://www.w3.org/1999/xlink");
}
