/*
 * Keeps a multi index whose merged configuration is rebuilt from its subindexes' metadata each
 * time the subindex set changes. setSubindexes, an accepted add event and a mutable removal all
 * run mergeConfigurations, which combines default analyzer names and field metadata and then
 * installs a fresh IndexConfigurationMulti through setIndexConfiguration. The mutable flag decides
 * how subindex events are handled, and allowConfigConflicts decides whether differing metadata
 * fails the merge or is settled by ConfigHolder.
 */
package pl.edu.sybeto.yadda.service.search.module.impl;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.common.utils.Utils;
import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.errors.SearchConfigException;
import pl.edu.sybeto.yadda.service.search.module.Index;
import pl.edu.sybeto.yadda.service.search.module.config.FieldMetadata;
import pl.edu.sybeto.yadda.service.search.module.config.IndexConfigurationMulti;
import pl.edu.sybeto.yadda.service.search.module.config.IndexMetadata;
import pl.edu.sybeto.yadda.service.search.module.config.impl.IndexConfigurationMultiImpl;
import pl.edu.sybeto.yadda.service.search.module.config.impl.IndexMetadataImpl;

public class MultiIndexDynamicImpl extends MultiIndexImpl {
    private static final Logger log = LoggerFactory.getLogger(MultiIndexDynamicImpl.class);
    
    /**
     * When false, an empty subindex set fails the merge and any subindex removal removes this
     * whole index; when true, indexes join and leave one by one through module events.
     */
    private boolean mutable = false;
    /**
     * Defaults to true, so differing analyzers or fields are logged and resolved instead of
     * failing the merge.
     */
    private boolean allowConfigConflicts = true;
    /**
     * Null accepts every added single index.
     */
    private IndexSelector indexSelector;
    
    @Override public void setSubindexes(Collection<? extends Index> subinds) throws SearchException {
        super.setSubindexes(subinds);
        mergeConfigurations();
    }
    
    /**
     * The new configuration is built in locals and installed only at the last step, so any
     * exception leaves the previous configuration in place.
     */
    private void mergeConfigurations() throws SearchException {
        IndexConfigurationMulti indexCfg = null;
        if (!Utils.emptyCollection(subindexes)) {
            String defaultAnalyzer = null;
            Map<String, FieldMetadata> fields = new HashMap<String, FieldMetadata>();
            Map<String, ConfigHolder<FieldMetadata>> fieldConflicts = new HashMap<String, ConfigHolder<FieldMetadata>>();
            ConfigHolder<String> analyzersConflicts = new ConfigHolder<String>();
            for (Index index: subindexes) {
                IndexMetadata metadata = index.getIndexConfiguration().getIndexMetadata();
                String da = metadata.getDefaultAnalyzerName();
                // Non-null names are recorded, repeats included, so the holder can later report
                // whether they differ.
                if (allowConfigConflicts && da != null) {
                    analyzersConflicts.addConfigObject(da);
                }
                // The first non-null name becomes the default; with conflicts disallowed, any
                // later differing name fails the merge, a null one included: "a" then "b" throws,
                // "a" then "a" passes.
                if (defaultAnalyzer == null) {
                    defaultAnalyzer = da;
                } else if (!defaultAnalyzer.equals(da) && !allowConfigConflicts) {
                    throw new SearchConfigException("Creation of dynamic multi index failed - " +
                            " default analyzer conflict - (" + defaultAnalyzer + ", " + da + ")");
                }
                
                for (FieldMetadata fm: metadata.getAllFieldsMetadata()) {
                    FieldMetadata fieldMetadata = fields.get(fm.getName());
                    // The first metadata seen for a field name is kept; a later differing one
                    // throws only when conflicts are disallowed, and is otherwise settled after
                    // the loop.
                    if (fieldMetadata == null) {
                        fields.put(fm.getName(), fm);
                    } else if (!fieldMetadata.equals(fm) && !allowConfigConflicts) {
                        throw new SearchConfigException("Creation of dynamic multi indexer failed -" +
                                " field metadata conflict (field name=" + fm.getName() + ")");
                    }
                    if (allowConfigConflicts) {
                        ConfigHolder<FieldMetadata> ch = fieldConflicts.get(fm.getName());
                        if (ch == null) {
                            ch = new ConfigHolder<FieldMetadata>();
                            fieldConflicts.put(fm.getName(), ch);
                        }
                        ch.addConfigObject(fm);
                    }
                }
            }
            // The holder's chosen name replaces the first non-null one only when it reports a
            // conflict.
            if (analyzersConflicts.hasConflicts()) {
                defaultAnalyzer = analyzersConflicts.getBestObject();
                log.warn("Multi-index '" + name + "' has conflicting default analyzers" +
                        " (winner: " + defaultAnalyzer + ")");
            }
            // Conflicting fields overwrite the first-seen entry with the holder's pick; fields
            // without a conflict keep their first-seen metadata.
            for (ConfigHolder<FieldMetadata> ch: fieldConflicts.values()) {
                if (ch.hasConflicts()) {
                    FieldMetadata fm = ch.getBestObject();
                    fields.put(fm.getName(), fm);
                    log.warn("Multi-index '" + name + "' has conflicting fields '" + fm.getName() +
                            "' (winner: [" + fm + "])");
                }
            }
            
            IndexMetadataImpl metadata = new IndexMetadataImpl();
            metadata.setDefaultAnalyzerName(defaultAnalyzer);
            metadata.setFieldsMetadata(fields);
            metadata.init();
            indexCfg = new IndexConfigurationMultiImpl();
            indexCfg.setIndex(this);
            indexCfg.setIndexMetadata(metadata);
        } else {
            // An empty set is accepted only for a mutable index, which gets a configuration
            // without metadata until indexes arrive.
            if (!mutable) {
                throw new SearchConfigException("Immutable multi index has empty subindex collection");
            }
            indexCfg = new IndexConfigurationMultiImpl();
            indexCfg.setIndex(this);
            indexCfg.setNullMetadataAllowed(true);
            indexCfg.setEmptySubindexListAllowed(true);
        }
        
        indexCfg.setSubindexes(subindexes);
        indexCfg.init();
        setIndexConfiguration(indexCfg);
    }
    
    /**
     * Errors are logged and not passed on; events for indexes outside this set are ignored.
     */
    @Override public void indexRemovedEvent(Index searchIndex) {
        try {
            if (subindexes.contains(searchIndex)) {
                if (!mutable) {
                    getSearchModule().removeIndex(this);
                } else {
                    subindexes.remove(searchIndex);
                    subindexSetChanged();
                }
            }
        } catch (SearchException e) {
            log.error("Error occured while removing dynamic multi index after subindex removal", e);
        }
    }

    @Override public void indexAddedEvent(Index index) throws SearchException {
        // Only single indexes are taken in, so events never nest one multi index in another.
        if (mutable && index.isSingle() && (indexSelector == null || indexSelector.accept(index))) {
            subindexes.add(index);
            // A failed merge takes the index back out and rethrows, so the list keeps matching the
            // installed configuration; the listener is registered only after success.
            try {
                mergeConfigurations();
            } catch (SearchException e) {
                subindexes.remove(index);
                throw e;
            }
            index.addEventListener(this);
            doIndexChangedEvent();
        }
    }
    
    /**
     * Listeners are notified only once the configuration matches the new subindex set.
     */
    private void subindexSetChanged() throws SearchException {
        mergeConfigurations();
        doIndexChangedEvent();
    }

    public boolean isMutable() {
        return mutable;
    }
    public void setMutable(boolean mutable) {
        this.mutable = mutable;
    }
    public boolean isAllowConfigConflicts() {
        return allowConfigConflicts;
    }
    public void setAllowConfigConflicts(boolean allowConfigConflicts) {
        this.allowConfigConflicts = allowConfigConflicts;
    }
    public IndexSelector getIndexSelector() {
        return indexSelector;
    }
    public void setIndexSelector(IndexSelector indexSelector) {
        this.indexSelector = indexSelector;
    }

    @Override public void destroy() throws SearchException {
        getSearchModule().removeModuleEventListener(this);
        super.destroy();
    }
}
