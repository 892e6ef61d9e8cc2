/*
 * Immutable holder for the result of ContributorUtil.normalizeContributor: first name, last name,
 * free text and a last-name sort key. All four are set once in the constructor and then read by
 * ContributorInfoBuilder.
 */
package pl.edu.sybeto.yadda.client.utils.contributor;

public class NormalizedContributor {

    private final String firstName;
    private final String lastName;
    private final String text;
    /**
     * Kept apart from lastName because the builder uses this value, not lastName, to build the
     * combined sort key.
     */
    private final String lastNameSortKey;
    
    
    public NormalizedContributor(String firstName, String lastName, String text, String lastNameSortKey) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.text = text;
        this.lastNameSortKey = lastNameSortKey;
    }


    public String getFirstName() {
        return firstName;
    }


    public String getLastName() {
        return lastName;
    }


    public String getText() {
        return text;
    }


    public String getLastNameSortKey() {
        return lastNameSortKey;
    }
    
    
}
