/*
 * Builds Lucene analyzers for indexes from a name-to-analyzer map that starts with five built-in
 * analyzers and can be extended through setAnalyzers. An index's analyzer is a per-field wrapper.
 * The metadata's default analyzer covers all fields, and any field that names its own analyzer
 * gets that one instead. Every name is resolved through the same map, so an unknown name fails
 * with a configuration error.
 */
package pl.edu.sybeto.yadda.service.search.module.config;

import java.util.HashMap;
import java.util.Map;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.KeywordAnalyzer;
import org.apache.lucene.analysis.PerFieldAnalyzerWrapper;
import org.apache.lucene.analysis.SimpleAnalyzer;
import org.apache.lucene.analysis.StopAnalyzer;
import org.apache.lucene.analysis.WhitespaceAnalyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;

import pl.edu.sybeto.yadda.service.search.errors.SearchConfigException;

/**
 * Gives the analyzer of an index: the metadata's default analyzer, with each field's own analyzer
 * where it names one. Analyzers are known by name ("standard", "simple", "stop", "whitespace",
 * "keyword", and any set in the analyzers map).
 */
public class AnalyzerFactory {

    public static final String DEFAULT_ANALYZER = "standard";

    /**
     * Each factory makes its analyzer instances once and hands the same instance back on every
     * lookup, so all wrappers built by one factory share them.
     */
    private Map<String, Analyzer> analyzers = new HashMap<String, Analyzer>();
    private IndexMetadata indexMetadata;

    public AnalyzerFactory() {
        analyzers.put(DEFAULT_ANALYZER, new StandardAnalyzer());
        analyzers.put("simple", new SimpleAnalyzer());
        analyzers.put("stop", new StopAnalyzer());
        analyzers.put("whitespace", new WhitespaceAnalyzer());
        analyzers.put("keyword", new KeywordAnalyzer());
    }

    public AnalyzerFactory(IndexMetadata indexMetadata) {
        this();
        this.indexMetadata = indexMetadata;
    }

    /** The analyzer of the metadata this factory is bound to. */
    public Analyzer getAnalyzer() throws SearchConfigException {
        // With the no-argument constructor the bound metadata is null, so this yields the plain
        // standard analyzer.
        return getAnalyzer(indexMetadata);
    }

    public Analyzer getAnalyzer(IndexMetadata metadata) throws SearchConfigException {
        if (metadata == null) {
            return getAnalyzer(DEFAULT_ANALYZER);
        }
        String def = metadata.getDefaultAnalyzerName();
        // A null default name falls back to standard. For example, a null default and a field
        // title naming simple give standard for every field except title.
        PerFieldAnalyzerWrapper wrapper = new PerFieldAnalyzerWrapper(getAnalyzer(def == null ? DEFAULT_ANALYZER : def));
        for (FieldMetadata fm : metadata.getAllFieldsMetadata()) {
            if (fm.getAnalyzerName() != null) {
                wrapper.addAnalyzer(fm.getName(), getAnalyzer(fm.getAnalyzerName()));
            }
        }
        return wrapper;
    }

    public Analyzer getAnalyzer(String name) throws SearchConfigException {
        Analyzer analyzer = analyzers.get(name);
        if (analyzer == null) {
            throw new SearchConfigException("Unknown analyzer '" + name + "'");
        }
        return analyzer;
    }

    public void setAnalyzers(Map<String, Analyzer> analyzers) {
        // Adds new entries or replaces entries with the same name, so setting standard also
        // changes the fallback default.
        this.analyzers.putAll(analyzers);
    }
}
