/*
 * Supplies every YLanguage enum constant, in declaration order, as a fixed-size list for language
 * dictionaries.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.dict.lang;

import java.util.Arrays;

import org.springframework.stereotype.Component;

import pl.edu.sybeto.model.bwmeta.y.YLanguage;

@Component
public class AllYLanguagesFactory implements YLanguagesFactory {


    @Override
    public Iterable<YLanguage> getYLanguages() {
        return Arrays.asList(YLanguage.values());
    }
}
