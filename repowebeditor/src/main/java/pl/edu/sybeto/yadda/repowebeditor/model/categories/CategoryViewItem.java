package pl.edu.sybeto.yadda.repowebeditor.model.categories;

import com.google.common.base.Objects;

/**
 * One entry of the category choice list: the key (classification and code) and the name shown.
 */
public class CategoryViewItem {

    /**
     * Both fields are set once and may be null. No equals is defined, so two items with the same
     * key and name are still different objects.
     */
    private final String key;
    private final String name;

    public CategoryViewItem(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(CategoryViewItem.class).add("key", key).add("name", name).toString();
    }
}
