// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml.adapter.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import an.config.ConfigElement;
import an.xacml.adapter.DataAdapter;
import an.xacml.adapter.DataAdapterException;
import an.xacml.engine.DataStore;
import an.xml.XMLParserWrapper;

/**
 * Read-only data store over policy files: the "path" attribute names a policy file or a directory
 * of *.xml policy files, or with the prefix "classpath:" a class path resource.
 */
public class FileDataStore implements DataStore {

    private final String path;

    public FileDataStore(ConfigElement config) {
        this.path = config.getAttributeValueByName("path");
    }

    public DataAdapter[] load() throws DataAdapterException {
        List<DataAdapter> result = new ArrayList<DataAdapter>();
        try {
            if (path.startsWith("classpath:")) {
                InputStream in = Thread.currentThread().getContextClassLoader()
                    .getResourceAsStream(path.substring("classpath:".length()));
                if (in == null) {
                    throw new DataAdapterException("No class path resource " + path);
                }
                result.add(parse(in));
            } else {
                File f = new File(path);
                File[] files = f.isDirectory() ? f.listFiles() : new File[] {f};
                for (File file : files) {
                    if (file.isFile() && (file == f || file.getName().endsWith(".xml"))) {
                        result.add(parse(new FileInputStream(file)));
                    }
                }
            }
        } catch (DataAdapterException e) {
            throw e;
        } catch (Exception e) {
            throw new DataAdapterException("Cannot load policies from " + path, e);
        }
        return result.toArray(new DataAdapter[result.size()]);
    }

    private static DataAdapter parse(InputStream in) throws Exception {
        try {
            return XACMLParser.createPolicyDataAdapterFromXMLElement(XMLParserWrapper.parse(in, null));
        } finally {
            in.close();
        }
    }

    public void save() throws DataAdapterException {
        throw new DataAdapterException("read-only data store");
    }

    public void update(DataAdapter[] toBeUpdated, DataAdapter[] toBeDeleted) throws DataAdapterException {
        throw new DataAdapterException("read-only data store");
    }

    public void shutdown() {
    }
}
