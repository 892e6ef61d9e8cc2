package pl.edu.sybeto.yadda.tools.metadata;

import pl.edu.sybeto.yadda.tools.metadata.model.IExportable;

import com.thoughtworks.xstream.XStream;

/**
 * XML form of the metadata model (pl.edu.sybeto.yadda.tools.metadata.model) written and read by
 * XStream; only classes of that model (and standard collections) are read back.
 */
public class MetadataSerialization implements IMetadataSerialization {

    /**
     * One shared instance serves all calls. Its type allowlist is set once, in the static block
     * below.
     */
    private static final XStream XSTREAM = new XStream();

    static {
        // The double star also covers subpackages. Other types are refused when restoring.
        XSTREAM.allowTypesByWildcard(new String[] {"pl.edu.sybeto.yadda.tools.metadata.model.**"});
    }

    public String dump(IExportable metadata) {
        return XSTREAM.toXML(metadata);
    }

    public IExportable restore(String xml) {
        return (IExportable) XSTREAM.fromXML(xml);
    }
}
