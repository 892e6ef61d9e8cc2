/*
 * Item filter that accepts only Elements whose keyword set for the given language contains the
 * given keyword.
 */
package pl.edu.sybeto.yadda.desklight.services.search;

import pl.edu.sybeto.model.bwmeta.desklight.Element;
import pl.edu.sybeto.model.bwmeta.desklight.Identified;
import pl.edu.sybeto.model.bwmeta.desklight.KeywordSet;
import pl.edu.sybeto.yadda.desklight.services.query.ItemFilter;

public class KeywordLanguageFilter implements ItemFilter<Identified> {
    
    String lang;
    String keyword;
    
    public KeywordLanguageFilter(String lang, String keyword) {
        // The language is stored upper-cased; a null language throws here.
        this.lang = lang.toUpperCase();
        this.keyword = keyword;
    }

    public boolean isObjectValid(Identified i) {
        boolean res = false;
        if (i instanceof Element) {
            Element e = (Element)i;
            // Looks up the upper-cased language first, then falls back to its lower-case form, so
            // sets stored under either case match.
            KeywordSet kws = e.getKeywords(lang);
            if (kws==null) {
                kws = e.getKeywords(lang.toLowerCase());
            }
            if (kws!=null) {
                // The keyword is matched as given, with no case change.
                if (kws.getWords().contains(keyword)) {
               res = true;
                }
            }
        }
        return res;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang.toUpperCase();
    }

}
