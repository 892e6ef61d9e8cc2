package pl.edu.sybeto.yadda.repo.model;

/**
 * Helpers over the repository model.
 */
public abstract class ModelUtils {

    /**
     * Returns the first level of the element that lies in one of the given hierarchies.
     * @param element an element
     * @param hierarchies ext ids of hierarchy classes, in order of preference
     * @return the level in the first hierarchy of the list that the element has, or null
     */
    public static ElementLevel getLevel(Element element, String[] hierarchies) {
        // The hierarchy list drives the outer loop, so for [A, B] a level in B is returned only if
        // the element has none in A. The element, its level set and the array must not be null.
        for (String hierarchy : hierarchies) {
            for (ElementLevel level : element.getLevelSet()) {
                if (hierarchy.equals(level.getHierarchyClassExtId())) {
                    return level;
                }
            }
        }
        return null;
    }
}
