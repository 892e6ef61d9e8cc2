/*
 * Common base for persons and institutions, holding a numeric id plus sets of contacts and
 * addresses. Each getter recreates its set as a LinkedHashSet whenever it is null, so the getters
 * never return null and keep insertion order. addContact and addAddress also set the back-link on
 * the added object.
 */
package pl.edu.sybeto.yadda.repo.model;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A person or an institution named in the repository (as contributor, owner or affiliation), with
 * its contacts and addresses.
 */
public abstract class Personality extends ExtIdObject implements IExtId, IID, Serializable, IExportableEntity {

    private static final long serialVersionUID = 4440183375733071525L;

    private long id = -1L;
    private Set<Contact> contactSet;
    private Set<Address> addressSet;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Set<Contact> getContactSet() {
        if (contactSet == null) {
            contactSet = new LinkedHashSet<Contact>();
        }
        return contactSet;
    }

    public void setContactSet(Set<Contact> contactSet) {
        this.contactSet = contactSet;
    }

    /**
     * Goes through getContactSet so the set exists first. A contact already present is kept once,
     * but its personality link is still set.
     */
    public void addContact(Contact contact) {
        getContactSet().add(contact);
        contact.setPersonality(this);
    }

    public Set<Address> getAddressSet() {
        if (addressSet == null) {
            addressSet = new LinkedHashSet<Address>();
        }
        return addressSet;
    }

    public void setAddressSet(Set<Address> addressSet) {
        this.addressSet = addressSet;
    }

    public void addAddress(Address address) {
        getAddressSet().add(address);
        address.setPersonality(this);
    }
}
