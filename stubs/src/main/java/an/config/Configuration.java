// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.config;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

/** The engine's XML configuration file. */
public class Configuration {

    private final ConfigElement root;

    public Configuration(String fileName) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        root = new ConfigElement(dbf.newDocumentBuilder().parse(new File(fileName)).getDocumentElement());
    }

    public ConfigElement getConfigurationElement() {
        return root;
    }
}
