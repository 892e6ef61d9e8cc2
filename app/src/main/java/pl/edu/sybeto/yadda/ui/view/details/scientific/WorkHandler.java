/*
 * Holds the per-request state behind the scientific work details view: the current element
 * (inherited), an optional publisher, journal attribute values, redaction entries and a cover
 * image URL. setElement is the entry point. It first resets everything tied to the previous
 * element. It then derives the cover URL, the redaction list and the attributes from the new
 * element. On failure it clears that state and rethrows. The publisher and note getters cache
 * their lists in the inherited buffer map under fixed string keys until setElement calls
 * clearBuffer. Most getters dereference element, so setElement must succeed before the page reads
 * them.
 */
package pl.edu.sybeto.yadda.ui.view.details.scientific;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.IteratorUtils;
import org.apache.commons.collections.Predicate;
import org.apache.commons.lang.NotImplementedException;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.myfaces.custom.tree2.TreeModel;

import pl.edu.sybeto.yadda.repo.model.Address;
import pl.edu.sybeto.yadda.repo.model.Attribute;
import pl.edu.sybeto.yadda.repo.model.Contact;
import pl.edu.sybeto.yadda.repo.model.Content;
import pl.edu.sybeto.yadda.repo.model.Contributor;
import pl.edu.sybeto.yadda.repo.model.Element;
import pl.edu.sybeto.yadda.repo.model.Identifier;
import pl.edu.sybeto.yadda.repo.model.Location;
import pl.edu.sybeto.yadda.repo.model.Name;
import pl.edu.sybeto.yadda.repo.model.Relation;
import pl.edu.sybeto.yadda.repo.model.views.scientific.ScientificWork;
import pl.edu.sybeto.yadda.ui.dao.rep.DAOFactory;
import pl.edu.sybeto.yadda.ui.messaging.utils.PublishingNotificationEventUtil;
import pl.edu.sybeto.yadda.ui.view.details.journal.CommonJournalHandler;
import pl.edu.sybeto.yadda.ui.view.utils.model.Redaction;

public class WorkHandler extends CommonJournalHandler implements Serializable {

    /**
     * Shared by all instances; setElement and getPublisherNameList use it to log failures.
     */
    protected static final Log log = LogFactory.getLog(WorkHandler.class);
    private static final long serialVersionUID = -938869964464750917L;

    /**
     * Additional attributes for journals.
     */
    public class AttributeInfo {

        /**
         * Value of the "journal.contents.url" attribute, filled by initAttributeInfo; null when
         * the element has no such attribute.
         */
        public String contentUrl;
        public String frequency;

        /**
         * Called on both the success and failure paths of setElement, so values from a previously
         * shown element never carry over to the next one.
         */
        public void reset() {
            contentUrl = null;
            frequency = null;

        }

        public String getContentUrl() {
            return contentUrl;
        }

        public String getFrequency() {
            return frequency;
        }
    }

    /**
     * One instance is kept for the bean's lifetime and reset in place rather than replaced, so
     * references handed out by getAttributeInfo stay current.
     */
    private AttributeInfo attributeInfo = new AttributeInfo();

    /**
     * Replaced with a fresh list on each setElement, because initRedactionInfo only appends to it.
     */
    private List<Redaction> redactionInfo = new ArrayList<Redaction>(1);

    private Element collection;

    private ScientificWork work = null;

    private DAOFactory daoFactory;

    TreeModel model = null;

    private long previousJournalId;

    private Element publisher = null;
    /**
     * Both lists are set to null on every setElement call, on the success and failure paths alike.
     */
    List results = null;
    List resultsWithoutYear = null;

    /**
     * Computed once per setElement by prepareCoverUrl; getCoverUrl returns this stored value
     * without recomputing.
     */
    private String coverUrl;

    public WorkHandler() {
        super();
    }

    /**
     * Sorts the element's contents by index in ascending order and returns the first one whose
     * location looks like an image, prefixed with "download/". Example: contents index 2 with
     * address "a.png" and index 1 with type "application/pdf" and address "b.pdf"; after sorting,
     * "b.pdf" fails every test, "a.png" matches by extension, and the result is "download/a.png".
     * Returns "" when there is no content or no match. Requires a non-null element.
     */
    public String prepareCoverUrl() {
        String url = "";
        if (element.getContentSet() != null && !element.getContentSet().isEmpty()) {
            List<Content> c = new ArrayList<Content>(element.getContentSet());
            Collections.sort(c, new Comparator<Content>() {
                @Override
                public int compare(Content o1, Content o2) {
                    // Collections.sort is stable, so contents that share an index keep their
                    // set-iteration order.
                    return Integer.valueOf(o1.getIndex()).compareTo(Integer.valueOf(o2.getIndex()));
                }

            });
            Location loc;
            for (Content cont : c) {
                // Only the first location of each content is examined; an empty location set makes
                // next() throw NoSuchElementException, which setElement catches.
                loc = cont.getLocationSet().iterator().next();
                // The extension tests are case-sensitive, so "COVER.JPG" matches only if its
                // format type starts with "image/".
                if (loc.getFormatType().startsWith("image/")
                        || loc.getLocalisationAddress().endsWith(".jpg")
                        || loc.getLocalisationAddress().endsWith(".jpeg")
                        || loc.getLocalisationAddress().endsWith(".gif")
                        || loc.getLocalisationAddress().endsWith(".png")) {
                    return "download/" + loc.getLocalisationAddress();
                }
            }
        }
        return url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /*
     * -------------------- SETTERS and GETTERS --------------------
     */

    public AttributeInfo getAttributeInfo() {
        return attributeInfo;
    }

    public Element getCollection() {
        return collection;
    }

    /**
     * Picks the collection's name in the user's current language through prefUtilsBean; returns
     * null when no collection is set.
     */
    public Name getCollectionName() {
        if (collection == null) {
            return null;
        }
        return (Name) prefUtilsBean.getLocalizedLangTextObject(collection.getDescriptable().getNameSet(),
                beanFactory.getUserPreferences().getCurrentLang());
    }

    public Element getElement() {
        return this.element;
    }

    /**
     * Returns -1 as a sentinel when no element is loaded.
     */
    public long getId() {
        if (element == null) {
            return -1;
        }
        return this.element.getId();
    }

    @Override
    public long getIdForClipboard(){
        return this.element.getId();
    }

    public String getISSN() {
        if (element == null) {
            return "";
        }
        // Lazily filters the identifier set and returns the first identifier of class
        // "bwmeta1.id-class.ISSN" in set-iteration order. Returns "" when there is no element or
        // no ISSN.
        Iterator it = IteratorUtils.filteredIterator(element.getIdentifierSet().iterator(), new Predicate() {
            public boolean evaluate(Object identifier) {
                Identifier id = (Identifier) identifier;
                if (id.getIdClassExtId().compareTo("bwmeta1.id-class.ISSN") == 0) {
                    return true;
                } else {
                    return false;
                }

            }
        });
        if (it.hasNext()) {
            return ((Identifier) it.next()).getIdentifier();
        } else {
            return "";
        }
    }

    /**
     * Returns list of notes
     * 
     * @return
     */
    public List getNoteList() {
        // The copy is cached under "notes" until the next setElement clears the buffer. A null
        // note set returns a new empty list that is not cached.
        if (buffer.get("notes") != null) {
            return (List) buffer.get("notes");
        } else {
            if (element.getNoteSet() == null) {
                return new ArrayList(0);
            }
            List result = new ArrayList(element.getNoteSet());
            buffer.put("notes", result);
            return result;
        }
    }

    /**
     * Not cached: this returns a new copy of the element's notes on each call. getNoteList caches
     * its copy instead.
     */
    public List getNotesList() {
        if (this.element != null && this.element.getNoteSet() != null)
            return new ArrayList(this.element.getNoteSet());
        else
            return new ArrayList();
    }

    public Element getPublisher() {
        return publisher;
    }

    /**
     * Gathers the addresses of every publisher contributor whose role is exactly "publisher" and
     * caches them under "publisher_address". A missing publisher or contributor set gives an
     * uncached empty list, so that check repeats on every call.
     */
    public List getPublisherAddressList() {
        if (buffer.get("publisher_address") != null) {
            return (List) buffer.get("publisher_address");
        } else {
            if (publisher == null) {
                return new ArrayList(0);
            }

            if (publisher.getContributorSet() == null) {
                return new ArrayList(0);
            }
            List<Address> result = new ArrayList<Address>();
            Iterator it = publisher.getContributorSet().iterator();
            Contributor c;
            while (it.hasNext()) {
                c = (Contributor) it.next();
                if ("publisher".equals(c.getRole())) {
                    if (c.getPersonality() != null) {
                        if (c.getPersonality().getAddressSet() != null) {
                            result.addAll(c.getPersonality().getAddressSet());
                        }
                    }
                }
            }
            buffer.put("publisher_address", result);
            return result;

        }
    }

    public List getPublisherEmailAddressList() {
        if (buffer.get("publisher_email") != null) {
            return (List) buffer.get("publisher_email");
        } else {
            List<Contact> result = null;
            if (publisher == null) {
                return new ArrayList(0);
            }

            if (publisher.getContributorSet() == null) {
                return new ArrayList(0);
            }
            result = new ArrayList<Contact>();
            Contributor c;
            Iterator it = publisher.getContributorSet().iterator();
            while (it.hasNext()) {
                c = (Contributor) it.next();
                if ("publisher".equals(c.getRole())) {
                    if (c.getPersonality() != null) {
                        if (c.getPersonality().getContactSet() != null) {
                            Iterator it2 = c.getPersonality().getContactSet().iterator();
                            // Only the first contact in each personality's set is checked. A
                            // "mail" contact that iterates second is not collected, and a null
                            // type on that first contact throws.
                            if (it2.hasNext()) {
                                Contact contact = (Contact) it2.next();
                                if (contact.getType().equals("mail")) {
                                    result.add(contact);
                                }
                            }
                        }
                    }
                }
            }

            buffer.put("publisher_email", result);
            return result;

        }
    }

    /**
     * Lookup order: the buffered list first, then the inherited publisherNames field (nulled by
     * setElement), then the publisher's default name. Any exception is logged and gives an empty
     * list.
     */
    public List getPublisherNameList() {
        if (buffer.get("publisher_names") != null) {
            return (List) buffer.get("publisher_names");
        } else {

            if (this.publisherNames != null) {
                return this.publisherNames;
            }

            if (publisher == null) {
                return new ArrayList();
            }
            try {
                Name defaultName = publisher.getDescriptable().getDefaultName();
                List result = new ArrayList();
                if (defaultName != null) {
                    result.add(defaultName);
                }
                buffer.put("publisher_names", result);
                return result;
            } catch (Exception e) {
                log.error("getPublisherNameList() Error getting publisher's names", e);
                return new ArrayList();
            }
        }
    }

    /**
     * Same walk as getPublisherEmailAddressList, but it keeps the first contact of each publisher
     * contributor only when its type is "www".
     */
    public List getPublisherWWWList() {
        if (buffer.get("publisher_www") != null) {
            return (List) buffer.get("publisher_www");
        } else {
            if (publisher == null) {
                return new ArrayList(0);
            }

            if (publisher.getContributorSet() == null) {
                return new ArrayList(0);
            }
            List<Contact> result = new ArrayList<Contact>();
            Contributor c;
            Iterator it = publisher.getContributorSet().iterator();
            while (it.hasNext()) {
                c = (Contributor) it.next();
                if ("publisher".equals(c.getRole())) {
                    if (c.getPersonality() != null) {
                        if (c.getPersonality().getContactSet() != null) {
                            Iterator it2 = c.getPersonality().getContactSet().iterator();
                            if (it2.hasNext()) {
                                Contact contact = (Contact) it2.next();
                                if (contact.getType().equals("www")) {
                                    result.add(contact);
                                }
                            }
                        }
                    }
                }
            }

            buffer.put("publisher_www", result);
            return result;

        }
    }

    public org.apache.myfaces.custom.tree2.TreeModel getTree() {
        throw new NotImplementedException("Implement this first!!!");
    }

    /**
     * Needs a non-null attribute set on the element. If a key appears more than once, the last one
     * met in set-iteration order wins.
     */
    protected void initAttributeInfo() {

        Set<Attribute> attributes = element.getAttributeSet();

        for (Attribute attribute : attributes) {
            if ("journal.frequency".equals(attribute.getKey())) {
                attributeInfo.frequency = attribute.getValue();
            }

            if ("journal.contents.url".equals(attribute.getKey())) {
                attributeInfo.contentUrl = attribute.getValue();
            }
        }
    }

    /**
     * Sets element to handle.
     * 
     * @param element instance of element
     */
    public void setElement(Element element) throws Exception {
        // The order matters: all old state is reset before prepareCoverUrl, initRedactionInfo and
        // initAttributeInfo read the new element. Otherwise lists and attributes from the previous
        // element would mix in.
        try {
            work = null;
            this.element = element;
            this.publisherNames = null;
            this.allKeywords = null;
            results = null;
            resultsWithoutYear = null;
            redactionInfo = new ArrayList<Redaction>(1);
            this.showOnlyTitle = false;
            attributeInfo.reset();
            coverUrl = prepareCoverUrl();

            initRedactionInfo();
            initAttributeInfo();
        } catch (Exception e) {
            this.element = null;
            work = null;

            /*
             * Some additional cleaning up, else bean scoped for session will have corrupted data since setter will
             * never be called in case of an exception and at the others will result in broken NullPointers
             */
            this.publisher = null;
            this.publisherNames = null;
            this.allKeywords = null;
            results = null;
            resultsWithoutYear = null;
            attributeInfo.reset();
            redactionInfo = new ArrayList<Redaction>(1);
            redactionInfo = null;

            log.error("setElement() Error journal and its parents", e);
            // Publishes an invalid-level notification with the element's id, or -1 when the
            // argument was null, before wrapping the cause in a new checked Exception.
            PublishingNotificationEventUtil.publishInvalidLevelNotificationEvent(element != null ? element.getId() : -1,
                    "bwmeta1.level.hierarchy_Journal_Journal");
            throw new Exception(e);
        }

        // Reached only on success: it drops the buffered notes and publisher lists of the previous
        // element. The failure path rethrows first and does not clear the buffer.
        clearBuffer();
        results = null;
        resultsWithoutYear = null;

    }

    /**
     * Relation type strings differ: "continuated-by" here and "continuate" in
     * getRelationsContinuationOf.
     */
    public List<String[]> getRelationsContinuatedBy() {
        return getRelations("continuated-by");
    }

    public List<String[]> getRelationsContinuationOf() {
        return getRelations("continuate");
    }

    /**
     * Each row is {type, relatedExtId, title}. The title defaults to the ext id and becomes the
     * related element's default name when that element and its descriptable are loaded. A null
     * name matches every relation type, and no element gives an empty list.
     */
    public List<String[]> getRelations(String name) {
        List<String[]> ret = new ArrayList<String[]>();
        if (this.element == null)
            return ret;

        for (Relation r : this.element.getRelationSet()) {
            if (name == null || (name != null && name.equals(r.getType()))) {
                String title = r.getRelatedExtId();
                if (r.getRelated() != null && r.getRelated().getDescriptable() != null) {
                    title = r.getRelated().getDescriptable().getDefaultName().getText();
                }

                ret.add(new String[] { r.getType(), r.getRelatedExtId(), title });
            }
        }

        return ret;
    }

    /**
     * setElement does not set the publisher, so on success the previous publisher stays until this
     * is called again; only the failure path nulls it.
     */
    public void setPublisher(Element publisher) {
        this.publisher = publisher;
    }

    /**
     * Adds one Redaction for each contributor whose init produced a non-null genId; contributors
     * without one are skipped.
     */
    public void initRedactionInfo() {
        for (Contributor c : this.element.getContributorSet()) {
            Redaction r = new Redaction();
            r.init(c);
            if (r.genId != null) {
                redactionInfo.add(r);
            }
        }
    }

    public List<Redaction> getRedactionInfo() {
        return redactionInfo;
    }

    /**
     * Stores the factory in this class's own field instead of passing it to the superclass.
     */
    @Override
    public void setDaoFactory(DAOFactory daoFactory) {
        this.daoFactory = daoFactory;
    }

}
