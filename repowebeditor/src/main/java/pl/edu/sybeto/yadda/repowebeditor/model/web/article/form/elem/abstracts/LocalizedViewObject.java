/*
 * Groups one main localized text with a list of further ones, for abstracts on the edit form, and
 * supplies value equality over both parts.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.web.article.form.elem.abstracts;

import com.google.common.base.Objects;
import com.google.common.collect.Lists;

import java.util.List;

import pl.edu.sybeto.yadda.repowebeditor.model.web.details.LocalizedString;

public class LocalizedViewObject {
    private LocalizedString main;
    /**
     * Defaults to an empty list so a no-argument instance reports no others instead of null.
     */
    private List<LocalizedString> others = Lists.newArrayList();

    public LocalizedViewObject() {
    }

    /**
     * The given list is stored as the same reference, so later changes to it show through
     * getOthers.
     */
    public LocalizedViewObject(LocalizedString main, List<LocalizedString> others) {
        this.main = main;
        this.others = others;
    }

    public LocalizedString getMain() {
        return main;
    }

    public void setMain(LocalizedString main) {
        this.main = main;
    }

    public List<LocalizedString> getOthers() {
        return others;
    }

    /**
     * Builds a new list holding, in original order, only the entries that
     * LocalizedString.isNotEmpty accepts; the stored list is left unchanged.
     */
    public List<LocalizedString> getOthersNotBlankAbstracts(){
        List<LocalizedString> localizedStrings = Lists.newArrayList();
        for( LocalizedString ls : others ) {
            if( LocalizedString.isNotEmpty(ls) ) {
                localizedStrings.add( ls );
            }
        }

        return localizedStrings;
    }

    public void setOthers(List<LocalizedString> others) {
        this.others = others;
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(LocalizedViewObject.class).add("main", main)
                .add("others", others).toString();
    }

    /**
     * Equality and hashCode both use main and others together, keeping the two consistent for use
     * in hashed collections.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof LocalizedViewObject) {
            LocalizedViewObject other = (LocalizedViewObject) obj;
            return Objects.equal(main, other.main) && Objects.equal(others, other.others);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(main, others);
    }
}
