/*
 * JAXB model of the root configuration, read and written as a solr element with its cores in a
 * cores wrapper. The cores list is created empty in the constructor and setCores swaps null for an
 * empty list. Only addOrReplaceCore and removeCore are synchronized; contains and getCores read
 * the list without locking.
 */
package pl.edu.sybeto.yadda.search.solr.model.index.xml.config;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Model object of the root config file for all cores.
 * 
 * 
 */
@XmlRootElement(name = "solr")
@XmlAccessorType(XmlAccessType.FIELD)
public final class RootConfig {

    /**
     * Field access lets JAXB fill this list directly, without going through setCores.
     */
    @XmlElementWrapper(name = "cores")
    @XmlElement(name = "core")
    private List<CoreConfig> cores;

    public RootConfig() {
        cores = new ArrayList<CoreConfig>();
    }

    public void setCores(List<CoreConfig> cores) {
        if (cores != null) {
            this.cores = cores;
        } else {
            this.cores = new ArrayList<CoreConfig>();
        }
    }

    /**
     * Drops the first core with this name, then appends a new one, so a replaced core moves to the
     * end: cores [a, b] become [b, a] with a newly built a.
     */
    public synchronized void addOrReplaceCore(String coreName) {
        if (coreName != null) {
            deleteFirstAccurence(coreName);
            cores.add(new CoreConfig(coreName));
        }
    }

    public synchronized void removeCore(String coreName) {
        if (coreName != null) {
            deleteFirstAccurence(coreName);
        }
    }

    /**
     * Matches by name and stops at the first hit, so later duplicates stay. With no match
     * coreToRemove stays null, and remove(null) then leaves a list without null entries unchanged.
     */
    private void deleteFirstAccurence(String coreName) {
        CoreConfig coreToRemove = null;
        for (CoreConfig core : cores) {
            if (coreName.equals(core.getName())) {
                coreToRemove = core;
                break;
            }
        }

        cores.remove(coreToRemove);
    }
    
    public boolean contains(String coreName){
        if(coreName != null){
            for (CoreConfig core : cores) {
                if(coreName.equals(core.getName())){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the live list, so changes made through it skip the synchronized methods.
     */
    public List<CoreConfig> getCores() {
        return cores;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("RootConfig [cores=").append(cores).append("]");
        return builder.toString();
    }

}
