/*
 * Spring factory bean that builds the map of embedded Solr indexes on first request. It seeds
 * solr.xml into the home directory if absent and starts one CoreContainer that all indexes share.
 * It then unmarshals each schema resource and creates an index for it. Spring's disposal calls
 * destroy, which shuts the shared container down.
 */
package pl.edu.sybeto.yadda.search.solr.index;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.solr.core.CoreContainer;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.FactoryBean;
import org.springframework.core.io.Resource;

import pl.edu.sybeto.yadda.search.solr.configuration.metadata.Schema;
import pl.edu.sybeto.yadda.search.solr.model.index.metadata.util.SchemaTranslator;

/**
 * The embedded indexes of a Solr home directory (made from the shipped /solr-home when missing):
 * one {@link EmbeddedIndex} per schema document, named as its schema, keyed by that name.
 */
public class EmbeddedIndexes implements FactoryBean<Map<String, Index>>, DisposableBean {

    private File solrHome;
    private List<Resource> schemas;
    private CoreContainer container;
    private Map<String, Index> indexes;

    public synchronized Map<String, Index> getObject() throws Exception {
        // Built once under the lock; later calls return the same map, so every user of the
        // singleton bean sees the same indexes.
        if (indexes == null) {
            File solrXml = new File(solrHome, "solr.xml");
            // An existing solr.xml is kept as it is, so only a fresh home takes the shipped one.
            if (!solrXml.exists()) {
                FileUtils.copyURLToFile(getClass().getResource("/solr-home/solr.xml"), solrXml);
            }
            container = new CoreContainer(solrHome.getAbsolutePath(), solrXml);
            indexes = new HashMap<String, Index>();
            for (Resource resource : schemas) {
                InputStream in = resource.getInputStream();
                try {
                    Schema schema = SchemaTranslator.unmarshal(in);
                    String name = schema.getXmlSchema().getName();
                    // Two resources with the same schema name leave only the later index in the
                    // map.
                    indexes.put(name, new EmbeddedIndex(container, schema, name));
                } finally {
                    in.close();
                }
            }
        }
        return indexes;
    }

    public Class<?> getObjectType() {
        return Map.class;
    }

    public boolean isSingleton() {
        return true;
    }

    public synchronized void destroy() {
        // Still null when getObject never ran, in which case there is nothing to shut down.
        if (container != null) {
            container.shutdown();
        }
    }

    public void setSolrHome(File solrHome) {
        this.solrHome = solrHome;
    }

    public void setSchemas(List<Resource> schemas) {
        this.schemas = schemas;
    }
}
