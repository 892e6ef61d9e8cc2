/*
 * Adds and removes search indexes at run time by writing one XML context file per index and
 * loading it through a DynamicContextLoader. Three XML templates are read from class-path
 * resources on first use. The metadata, given either as an IndexMetadata turned into properties or
 * as a bean name, fills a metadata template, and that text, with the index id, path, bean id and
 * configured names, fills the index template. Removal deletes the file and then asks the
 * SearchModule to drop the index. Adding needs the context loader and directory property name set;
 * removal needs the search module.
 */
package pl.edu.sybeto.yadda.service.search.module.impl;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Properties;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.common.utils.FileUtils;
import pl.edu.sybeto.yadda.common.utils.XmlUtils;
import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.errors.SearchConfigException;
import pl.edu.sybeto.yadda.service.search.module.PersistentIndexManager;
import pl.edu.sybeto.yadda.service.search.module.SearchModule;
import pl.edu.sybeto.yadda.service.search.module.config.IndexMetadata;
import pl.edu.sybeto.yadda.service.search.module.config.impl.PropertiesMetadataFactory;
import pl.edu.sybeto.yadda.spring.utils.DynamicContextLoader;

/**
 * <p>Index manager for yadda search service.</p>
 * Index configurations are written to files and loaded with {@link DynamicContextLoader}.
 */
public class PersistentIndexManagerImpl implements PersistentIndexManager {
    
    private static final Logger log = LoggerFactory.getLogger(PersistentIndexManagerImpl.class);
    
    /**
     * Files are named index-<normalized id>.xml inside configDir.
     */
    private static final String CONFIG_FILE_PREFIX = "index-";
    /**
     * Tokens replaced by plain string substitution in the loaded templates.
     */
    private static final String T_INDEX_BEAN = "__INDEX_BEAN__";
    private static final String T_INDEX_ID = "__INDEX_ID__";
    private static final String T_INDEX_PATH = "__INDEX_PATH__";
    private static final String T_DYNAMIC_INDEXES_DIR_PROPERTY = "__DYNAMIC_INDEXES_DIR_PROPERTY__";
    private static final String T_METADATA_DEFINITION = "__METADATA_DEFINITION__";
    private static final String T_METADATA_PROPERTIES = "__METADATA_PROPERTIES__";
    private static final String T_METADATA_BEAN = "__METADATA_BEAN__";
    private static final String T_SEARCH_MODULE_BEAN = "__SEARCH_MODULE_BEAN__";
    
    private File configDir;
    private DynamicContextLoader contextLoader;
    private SearchModule searchModule;
    private String configTemplate;
    private String metadataBeanTemplate;
    private String metadataPropertiesTemplate;
    /**
     * No default, so doAddIndex refuses to run until it is set.
     */
    private String dynamicIndexesDirPropertyName = null;
    /**
     * Setting this to null makes doAddIndex fail.
     */
    private String searchModuleBeanRef = "searchModule";
    
    @Override public void addIndex(String indexId, IndexMetadata indexMetadata) throws SearchConfigException {
        // A null configTemplate marks the templates as not yet loaded.
        if (configTemplate == null) {
            loadConfigTemplates();
        }
        Properties props = PropertiesMetadataFactory.convertIndexMetadataToProperties(indexMetadata);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            props.store(out, "Metadata for index [" + indexId + "]");
        } catch (Exception e) {
            throw new SearchConfigException("Could not convert properties to string");
        }
        String propsString = new String(out.toByteArray());
        String metadata = metadataPropertiesTemplate
            .replace(T_METADATA_PROPERTIES, XmlUtils.escape(propsString));
        doAddIndex(indexId, metadata);
    }
    
    
    @Override public void addIndex(String indexId, String indexMetadataBean) throws SearchConfigException {
        if (configTemplate == null) {
            loadConfigTemplates();
        }
        // The bean name is XML-escaped because it lands inside the template's XML.
        String metadata = metadataBeanTemplate
            .replace(T_METADATA_BEAN, XmlUtils.escape(indexMetadataBean));
        doAddIndex(indexId, metadata);
    }

    /**
     * A missing file only logs a warning and the index is still removed from the module; a file
     * that exists but cannot be deleted throws before the module is touched.
     */
    @Override public void removeIndex(String indexId) throws SearchException {
        File configFile = getIndexConfigFile(indexId);
        if (!configFile.exists()) {
            log.warn("Index configuration file [" + configFile.getAbsolutePath() + "] does not exist");
        } else if (!configFile.delete()) {
            throw new SearchConfigException("Removal of index '" + indexId +
                    "' failed - couldn't delete configuration file '" + configFile.getAbsolutePath() + "'");
        }
        searchModule.removeIndex(indexId);
    }


    
    
    /**
     * Matches anything but Unicode letters, digits, '.', '-', '_' and ':', so the derived bean id
     * needs no XML escaping.
     */
    private static final Pattern NON_BEAN_CHARACTER = Pattern.compile("[^\\p{L}\\d.\\-_:]");
    private void doAddIndex(String indexId, String metadataDef) throws SearchConfigException {
        if (configTemplate == null) {
            loadConfigTemplates();
        }
        if (dynamicIndexesDirPropertyName == null) {
            throw new SearchConfigException("Name of index root directory variable is not set");
        }
        if (searchModuleBeanRef == null) {
            throw new SearchConfigException("Name of search module bean is not set");
        }
        
        // Example: id "journals/x y" gives path "journals_x y" and bean id
        // "indexBean.journals_x_y".
        String indexPath = normalizeIndexPath(indexId);
        String beanId = "indexBean." + NON_BEAN_CHARACTER.matcher(indexId).replaceAll("_");
        // The metadata text goes in before the id, path, property and module tokens are replaced,
        // so any of those tokens inside it are filled too; it is already escaped and is not
        // escaped again.
        String indexConfig = configTemplate
            .replace(T_INDEX_BEAN, beanId)
            .replace(T_METADATA_DEFINITION, metadataDef)
            .replace(T_INDEX_ID, XmlUtils.escape(indexId))
            .replace(T_INDEX_PATH, XmlUtils.escape(indexPath))
            .replace(T_DYNAMIC_INDEXES_DIR_PROPERTY, XmlUtils.escape(dynamicIndexesDirPropertyName))
            .replace(T_SEARCH_MODULE_BEAN, XmlUtils.escape(searchModuleBeanRef));
        // Ids that normalize alike share one file: after "a/b" is added, adding "a_b" fails here.
        File configFile = getIndexConfigFile(indexId);
        if (configFile.exists()) {
            throw new SearchConfigException("Configuration for index '" + indexId + 
                    "' already exists (" + configFile.getAbsolutePath() + ").");
        }
        // Any failure while writing or loading, unchecked ones included, becomes a
        // SearchConfigException carrying the cause.
        try {
            FileUtils.writeToFile(configFile, indexConfig);
            contextLoader.loadContext("file:"+configFile.getAbsolutePath());
        } catch (Exception e) {
            throw new SearchConfigException("Addition of index '" + indexId + "' failed", e);
        }
    }
    
    /**
     * Both slash kinds become underscores, so "a/b\c" turns into "a_b_c"; other characters pass
     * through.
     */
    private static final String normalizeIndexPath(String indexId) {
        return indexId.replace('/', '_').replace('\\', '_');
    }
    
    /**
     * With configDir unset the file name resolves against the working directory.
     */
    private File getIndexConfigFile(String indexId) {
        return new File(configDir, CONFIG_FILE_PREFIX + normalizeIndexPath(indexId) + ".xml");
    }
    
    /**
     * Reloads all three templates; callers call it only while configTemplate is null.
     */
    private void loadConfigTemplates() throws SearchConfigException {
        configTemplate = loadConfigTemplate("indexConfigTemplate.xml");
        metadataBeanTemplate = loadConfigTemplate("metadataBeanTemplate.xml");
        metadataPropertiesTemplate = loadConfigTemplate("metadataPropertiesTemplate.xml");
    }
    
    private String loadConfigTemplate(String template) throws SearchConfigException {
        // A relative name resolves against the package of the runtime class.
        URL url = getClass().getResource(template);
        if (url == null) {
            throw new SearchConfigException("Index configuration template (" + template + ") not found");
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), "utf-8"));
            StringBuffer buf = new StringBuffer();
            // Lines are joined with "\n" and no trailing newline, so CRLF resources become LF-only
            // text.
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (buf.length() > 0) {
                    buf.append("\n");
                }
                buf.append(line);
            }
            return buf.toString();
        } catch (Exception e) {
            throw new SearchConfigException("Could not load index configuration template (" + template + ")", e);
        }
    }
    
    
    public void setConfigPath(String path) {
        configDir = new File(path);
    }

    public DynamicContextLoader getContextLoader() {
        return contextLoader;
    }

    public void setContextLoader(DynamicContextLoader contextLoader) {
        this.contextLoader = contextLoader;
    }

    public SearchModule getSearchModule() {
        return searchModule;
    }

    public void setSearchModule(SearchModule searchModule) {
        this.searchModule = searchModule;
    }

    public String getDynamicIndexesDirPropertyName() {
        return dynamicIndexesDirPropertyName;
    }

    public void setDynamicIndexesDirPropertyName(String dynamicIndexesDirPropertyName) {
        this.dynamicIndexesDirPropertyName = dynamicIndexesDirPropertyName;
    }

    public void setSearchModuleBeanRef(String searchModuleBeanRef) {
        this.searchModuleBeanRef = searchModuleBeanRef;
    }
}
