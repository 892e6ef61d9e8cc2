package pl.edu.sybeto.yadda.repo.model;

/**
 * Bean that can hold a list of key-value pairs.
 * 
 */

public abstract class DescriptableObject extends AttributableObject {

    /**
     * If this object has descriptable==EMPTY_DESCRITABLE then it's descriptable
     * forms, names and attributes are intentionally left blank.
     */
    public static final Descriptable EMPTY_DESCRIPTABLE = new Descriptable();
    static
    {
        // The id -2 sets the sentinel apart from unsaved beans (-1), so equals compares it by id
        // instead of falling back to the superclass.
        EMPTY_DESCRIPTABLE.setDescriptableId(-2);
    }

    /**
     * Setter method.
     * 
     * @param descriptable
     */
    public void setDescriptable(Descriptable descriptable) {
        // Identity check. The shared sentinel is only ever handed out, never stored as a real
        // descriptable.
        if (EMPTY_DESCRIPTABLE == descriptable)
            throw new IllegalArgumentException("Setting descriptable to EMPTY_DESCRIPTABLE is not allowed.");
        this.descriptable = descriptable;
    }

    /**
     * getter method that returns descriptable if it's not null. In other case
     * it returns <code>DescriptableObject.EMPTY_DESCRIPTABLE</code> constant
     * 
     * @return descriptable
     */
    public Descriptable getNotNullDescriptable() {
        // Never returns null. The sentinel is one static instance shared by all objects, so a
        // change made to it is seen everywhere.
        return descriptable == null ? EMPTY_DESCRIPTABLE : descriptable;
    }

}
