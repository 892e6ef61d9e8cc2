package pl.edu.sybeto.model.bwmeta.y;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the Y model objects with names, descriptions and attributes.
 */
public abstract class AbstractNDA<T> extends AbstractA<T> {
    private static final long serialVersionUID = 1L;

    protected List<YName> names = new ArrayList<YName>();
    protected List<YDescription> descriptions = new ArrayList<YDescription>();

    public List<YName> getNames() {
        return names;
    }

    public T setNames(List<YName> names) {
        // Null becomes an empty list, so the name lookups never meet null.
        this.names = names == null ? new ArrayList<YName>() : names;
        return self();
    }

    public T addName(YName name) {
        names.add(name);
        return self();
    }

    /** The first name of the given type, or null. */
    public YName getOneName(String type) {
        for (YName n : names) {
            // The type must not be null.
            if (type.equals(n.getType())) {
                return n;
            }
        }
        return null;
    }

    /** The default name: the first canonical name, else the first name at all, else null. */
    public YName getDefaultName() {
        YName n = getOneName(YName.TYPE_CANONICAL);
        // Without a canonical name, the first name of any type stands in.
        if (n == null && !names.isEmpty()) {
            n = names.get(0);
        }
        return n;
    }

    /**
     * The name to show: the first canonical name; without one, the "forenames" and "surname" names (a person's) joined
     * into one canonical name; else {@link #getDefaultName()}.
     */
    public YName getOneName() {
        YName forenames = getOneName("forenames");
        YName surname = getOneName("surname");
        // Joining happens only when there is no canonical name and both parts exist. For example,
        // forenames "A" and surname "B" give the canonical name "A B" in the forenames' language.
        if (getOneName(YName.TYPE_CANONICAL) != null || forenames == null || surname == null) {
            return getDefaultName();
        }
        // A new name is built on each call; it is not added to names.
        return new YName(forenames.getLanguage(), forenames.getText() + " " + surname.getText(), YName.TYPE_CANONICAL);
    }

    public List<YDescription> getDescriptions() {
        return descriptions;
    }

    public T setDescriptions(List<YDescription> descriptions) {
        this.descriptions = descriptions == null ? new ArrayList<YDescription>() : descriptions;
        return self();
    }

    public T addDescription(YDescription description) {
        descriptions.add(description);
        return self();
    }

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) {
            return false;
        }
        // The cast is safe because super.equals checked that the classes match.
        AbstractNDA<?> other = (AbstractNDA<?>) o;
        return names.equals(other.names) && descriptions.equals(other.descriptions);
    }

    @Override
    public int hashCode() {
        // Attributes, then names, then descriptions, with each step times 31: hashes a, n and d
        // give 31 * (31 * a + n) + d.
        return 31 * (31 * super.hashCode() + names.hashCode()) + descriptions.hashCode();
    }
}
