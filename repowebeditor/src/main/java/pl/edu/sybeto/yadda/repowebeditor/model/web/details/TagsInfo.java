/*
 * Pairs a language with a set of tags and defines an ordering over such pairs. The ordering
 * returns 0 for equal objects and otherwise sorts by language first. Within the same language, the
 * two tag sets are sorted and compared element by element, and a list that is a proper prefix of
 * the other sorts first. Both objects need non-null lang and tags, or compareTo throws
 * NullPointerException.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.web.details;

import com.google.common.base.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class TagsInfo implements Comparable<TagsInfo> {
    private String lang;
    private Set<String> tags;

    public TagsInfo() {

    }
    
    public TagsInfo(String lang, Set<String> tags) {
        this.lang = lang;
        this.tags = tags;

    }

    public String getLang() {
        return lang;

    }

    public Set<String> getTags() {
        return tags;

    }

    public void setLang(String lang) {
        this.lang = lang;

    }

    public void setTags(Set<String> tags) {
        this.tags = tags;

    }

    @Override
    public String toString() {
        return Objects.toStringHelper(TagsInfo.class)
                .add("lang", lang)
                .add("tags", tags)
                .toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TagsInfo) {
            TagsInfo other = (TagsInfo) obj;
            return Objects.equal(lang, other.lang) &&
                    Objects.equal(tags, other.tags);

        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(lang, tags);

    }
    
    @Override
    public int compareTo(TagsInfo other) {
        //if equal return 0
        if (this.equals(other)) {
            return 0;
        }
        //compare languages
        final int comp = lang.compareTo(other.lang);   
        // Different languages decide the order by String.compareTo alone, so tags are never looked
        // at.
        if (comp != 0) { //if not equal return their comparision
            return comp;
        }
        //build sorted lists
        List<String> curr = asSortedList(tags);
        List<String> otherTags = asSortedList(other.getTags());
        
        //compare sorted tags
        //less than other means tags count is less
        if (curr.size() > otherTags.size()) {
            return -compare(otherTags, curr);
        } else {
            return compare(curr, otherTags);
        }
    }

    /**
     * Copies the set before sorting so that the stored set, which may be unordered, is never
     * touched.
     */
    private List<String> asSortedList(Set<String> set) {
        final List<String> list = new ArrayList<String>(set);
        Collections.sort(list);
        return list;
    
    }

    /*
     * assumes that longer list has at least as many elements as shorter
     */
    private int compare(List<String> shorter, List<String> longer) {
        final Iterator<String> longerItr = longer.iterator();
        for(Iterator<String> it=shorter.iterator(); it.hasNext(); ) {
            // Calling longerItr.next() here is safe only because the caller passes the list that
            // is at least as long as the second argument.
            final int comp = it.next().compareTo(longerItr.next());
            if (comp != 0) {
                return comp;

            }
        }
        //means that longer has remained elemets and because of that
        //is greater
        if(longerItr.hasNext()) {
            // All shared elements matched and the longer list has more, so the shorter one, the
            // first argument, sorts first.
            return -1;
        
        }
        return 0;
    }
    
}
