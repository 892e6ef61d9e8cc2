package pl.edu.sybeto.yadda.tools.metadata;

import java.io.IOException;

import org.jdom.JDOMException;

import pl.edu.sybeto.yadda.tools.metadata.model.IExportable;

/**
 * Turns metadata records into XML text and back.
 */
public interface IMetadataSerialization {

    /**
     * The text returned here is what restore accepts back.
     */
    String dump(IExportable metadata) throws IOException;

    /**
     * Rebuilds a record from text in the form dump writes.
     */
    IExportable restore(String xml) throws JDOMException, IOException;
}
