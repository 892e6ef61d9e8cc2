/*
 * Source of the YLanguage constants a language dictionary should offer.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.dict.lang;

import pl.edu.sybeto.model.bwmeta.y.YLanguage;

public interface YLanguagesFactory {

    Iterable<YLanguage> getYLanguages();
}
