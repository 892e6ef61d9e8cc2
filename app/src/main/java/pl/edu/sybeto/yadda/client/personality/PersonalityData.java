/*
 * Mutable holder pairing a personality identifier with a contributor record, one contributed
 * element and a string-to-integer map; every accessor reads or replaces a field without checks,
 * and null stays null.
 */
package pl.edu.sybeto.yadda.client.personality;

import java.util.Map;

import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.model.bwmeta.y.YElement;

public class PersonalityData {
    String personalityId;
    YContributor contributor;
    Map<String,Integer> contributions;
    private YElement contribution;
    
    public String getPersonalityId() {
        return personalityId;
    }
    public void setPersonalityId(String personalityId) {
        this.personalityId = personalityId;
    }
    public YElement getContribution() {
        return contribution;
    }
    public void setContribution(YElement element) {
        this.contribution = element;
    }
    
    public YContributor getContributor() {
        return contributor;
    }
    public void setContributor(YContributor contributor) {
        this.contributor = contributor;
    }
    public Map<String,Integer> getContributions() {
        return contributions;
    }
    /**
     * Keeps the caller's map itself, not a copy, so later changes to that map show through
     * getContributions.
     */
    public void setContributions(Map<String,Integer> contributions) {
        this.contributions = contributions;
    }
}
