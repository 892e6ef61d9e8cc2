/*
 * Holds one record's exported content together with its sets of licence and collection strings; a
 * plain mutable holder whose setters store the given references and whose getters return them as
 * stored, null until set.
 */
package pl.edu.sybeto.yadda.ui.dao;

import java.util.Set;

import pl.edu.sybeto.model.bwmeta.y.YExportable;

public class Metadata {

    YExportable     content;
    Set<String>     licences;
    Set<String>     collections;
    
    public YExportable getContent() {
        return content;
    }
    public void setContent(YExportable content) {
        this.content = content;
    }
    public Set<String> getLicences() {
        return licences;
    }
    public void setLicences(Set<String> licences) {
        this.licences = licences;
    }
    public Set<String> getCollections() {
        return collections;
    }
    public void setCollections(Set<String> collections) {
        this.collections = collections;
    }
    
}
