/*
 * A personality that is a person, with the name kept in parts: first name, middle names, surname
 * and a pedigree suffix. It reports PERSON as its ext id type; its numeric id, contacts and
 * addresses come from Personality.
 */
package pl.edu.sybeto.yadda.repo.model;

/**
 * A person.
 */
public class Person extends Personality {

    private static final long serialVersionUID = -4373766585658546453L;

    private String firstName;
    /**
     * Held as one string, however many middle names there are.
     */
    private String middleNames;
    private String surname;
    private String pedigree;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleNames() {
        return middleNames;
    }

    public void setMiddleNames(String middleNames) {
        this.middleNames = middleNames;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    /**
     * @return the generation suffix of the name, e.g. "Jr."
     */
    public String getPedigree() {
        return pedigree;
    }

    public void setPedigree(String pedigree) {
        this.pedigree = pedigree;
    }

    @Override
    public ExtIdType getExtIdType() {
        return ExtIdType.PERSON;
    }
}
