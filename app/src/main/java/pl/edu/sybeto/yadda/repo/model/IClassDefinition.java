package pl.edu.sybeto.yadda.repo.model;

/**
 * A class definition (category class, hierarchy class, identifier class) owned by a personality.
 */
public interface IClassDefinition extends IExtId {

    public Personality getOwner();

    /**
     * The owner named by ext id, alongside the owner object from getOwner.
     */
    public String getOwnerExtId();
}
