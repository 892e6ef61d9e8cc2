package pl.edu.sybeto.yadda.repo.xml.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A person or institution defined in a BWMETA document, with its contacts and addresses.
 */
public abstract class XPersonality extends XObject {

    /**
     * Both lists are final and live. Contacts and addresses are added only through the add methods
     * or the returned lists.
     */
    private final List<XContact> contacts = new ArrayList<XContact>();
    private final List<XAddress> addresses = new ArrayList<XAddress>();

    public void addContact(XContact contact) {
        contacts.add(contact);
    }

    public List<XContact> getContacts() {
        return contacts;
    }

    public void addAddress(XAddress address) {
        addresses.add(address);
    }

    public List<XAddress> getAddresses() {
        return addresses;
    }
}
