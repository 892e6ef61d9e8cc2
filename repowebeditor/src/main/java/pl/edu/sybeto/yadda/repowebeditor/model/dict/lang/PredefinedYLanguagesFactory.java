/*
 * Supplies a fixed list of YLanguage constants handed in at construction, returning that same list
 * object to every caller.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.dict.lang;

import java.util.List;

import pl.edu.sybeto.model.bwmeta.y.YLanguage;

public class PredefinedYLanguagesFactory implements YLanguagesFactory {

    private List<YLanguage> languages;

    public PredefinedYLanguagesFactory(List<YLanguage> languages) {
        this.languages = languages;
    }


    @Override
    public Iterable<YLanguage> getYLanguages() {
        return languages;
    }
}
