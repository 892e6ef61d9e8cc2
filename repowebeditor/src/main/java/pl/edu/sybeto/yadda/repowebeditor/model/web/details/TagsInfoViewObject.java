/*
 * Mutable, list-based counterpart of TagsInfo holding a language and its tags. The tag list
 * defaults to an empty ArrayList. Building from a TagsInfo copies its tag set into a new list in
 * the set's iteration order. isEmpty treats a null or empty list alike. Equality and hashing use
 * the language and the ordered list.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.web.details;

import com.google.common.base.Objects;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

public class TagsInfoViewObject {
    private String lang;
    /**
     * The non-null default makes a no-argument instance empty rather than null, but setTags or the
     * two-argument constructor can still store null.
     */
    private List<String> tags = Lists.newArrayList();

    public TagsInfoViewObject() {

    }

    public TagsInfoViewObject(TagsInfo tagsInfo) {
        lang = tagsInfo.getLang();
        // tagsInfo and its tag set must be non-null, since the ArrayList copy constructor throws
        // NullPointerException on a null collection.
        tags = new ArrayList<String>(tagsInfo.getTags());
    
    }

    public TagsInfoViewObject(String lang, List<String> tags) {
        this.lang = lang;
        // The list is stored by reference, so later changes made through the caller's list show up
        // here.
        this.tags = tags;

    }
    
    public String getLang() {
        return lang;
    
    }

    public void setLang(String lang) {
        this.lang = lang;

    }

    public List<String> getTags() {
        return tags;
    
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(TagsInfoViewObject.class)
                .add("lang", lang)
                .add("tags", tags)
                .toString();

    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TagsInfoViewObject) {
            TagsInfoViewObject other = (TagsInfoViewObject) obj;
            // List equality depends on order, so two objects built from the same tags in a
            // different order are unequal.
            return Objects.equal(lang, other.lang) &&
                    Objects.equal(tags, other.tags);

        }
        return false;
    
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(lang, tags);
    
    }
    
    /** True when there are no tags (null or empty list). */
    public boolean isEmpty(){
    	return tags == null || tags.isEmpty();
    }
    
    public boolean isNotEmpty(){
    	return !isEmpty();
    }
}
