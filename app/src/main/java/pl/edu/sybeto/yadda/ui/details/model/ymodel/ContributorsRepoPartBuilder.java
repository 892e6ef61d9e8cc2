/*
 * Builds the display list of contributors for a YElement. Each visible contributor becomes a
 * ViewContributor with filtered name, role, e-mail, affiliations, addresses and contacts;
 * contributors come from the element itself and, depending on configuration, from ancestors
 * reached by walking parent links in the configured hierarchies. buildElementViewPart drives the
 * flow: it calls buildViewContributors first on the element and then on each collected ancestor,
 * and every call appends to one shared list. Ancestors are loaded through dataSourcesFactory, and
 * institution records optionally through its catalog source, so that factory must be set before
 * either path runs. Role filters decide visibility, and the list may finally be sorted by display
 * text.
 */
package pl.edu.sybeto.yadda.ui.details.model.ymodel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.model.bwmeta.y.YAffiliation;
import pl.edu.sybeto.model.bwmeta.y.YAncestor;
import pl.edu.sybeto.model.bwmeta.y.YAttribute;
import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.model.bwmeta.y.YInstitution;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.yadda.catalog.DataSourcesFactory;
import pl.edu.sybeto.yadda.catalog.ModelDataSourceException;
import pl.edu.sybeto.yadda.repo.id.DesklightYaddaIdUtils;
import pl.edu.sybeto.yadda.ui.details.filter.IDetailsFilter;
import pl.edu.sybeto.yadda.ui.details.filter.IFilteringContext;
import pl.edu.sybeto.yadda.ui.exceptions.SystemException;

/**
 * <b>Builder</b> returns the <b>List</b> of contributors.
 * <p>It looks for YContributor objects in the element and additionally in its ancestors in the configured
 * inherited hierarchies.
 */
public class ContributorsRepoPartBuilder extends AbstractRepoPartBuilder {

    private static final Logger log = LoggerFactory.getLogger(ContributorsRepoPartBuilder.class);

    /**
     * Source of ancestor elements and institution records; it is used only when ancestors are
     * walked or personality contacts are on.
     */
    protected DataSourcesFactory dataSourcesFactory;

    public void setDataSourcesFactory(DataSourcesFactory dataSourcesFactory) {
        this.dataSourcesFactory = dataSourcesFactory;
    }

    /**
     * Hierarchy ids whose parent chains are searched for inherited contributors; an empty list
     * turns inheriting off.
     */
    protected List<String> inheritAncestorHierarchies = new ArrayList<String>();
    /**
     * Ancestor level ids that are walked through but not added to the results; null means no level
     * is skipped.
     */
    protected List<String> levelsToSkip;
    /**
     * Roles hidden even when they are allowed; null disables this check.
     */
    protected String[] ignoredRoles;
    /**
     * When non-null, only these roles are shown and contributors without a role are hidden; null
     * allows every role.
     */
    protected String[] allowedRoles;
    /**
     * When true, contributors that are institutions with a non-empty identity also get an address
     * and contacts from the catalog record.
     */
    protected boolean personalityContacts = false;
    protected boolean sortByName = false;
    /**
     * When true, stops at the first source (the element itself or a single ancestor) that yields
     * any visible contributor.
     */
    protected boolean returnFirstApplicable = false;

    public void setPersonalityContacts(boolean personalityContacts) {
        this.personalityContacts = personalityContacts;
    }

    /**
     * <b>View</b> contact entry
     */
    public static class ViewContact {
        String text;
        String type;

        public ViewContact(String type, String text) {
            this.text = text;
            this.type = type;
        }

        public String getText() {
            return this.text;
        }

        public String getType() {
            return this.type;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * <b>View</b> Contributors bean
     */
    public static class ViewContributor {

        /**
         * MD5 of the contributor's names, produced by generateContributorMd5.
         */
        String id;

        String text;

        String role;

        List<ViewAffiliation> affiliations;

        /**
         * Starts empty and is filled by buildViewContributors after construction.
         */
        private List<String> addresses = new LinkedList<String>();

        private List<ViewContact> contacts = new LinkedList<ViewContact>();

        public static class ViewAffiliation {

            String label;

            String extId;

            public String getLabel() {
                return label;
            }

            public String getExtId() {
                return extId;
            }

            ViewAffiliation(String label, String extId) {
                this.label = label;
                this.extId = extId;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setExtId(String extId) {
                this.extId = extId;
            }
        }

        public String getId() {
            return id;
        }

        public String getRole() {
            return role;
        }

        /**
         * Returns the text of the first contact whose type counts as an e-mail. The e-mail passed
         * to the constructor is added first, so it wins over later contacts; null when nothing
         * matches.
         */
        public String getEmail() {
            for (ViewContact c : this.contacts) {
                if (isEmail(c.getType())) {
                    return c.getText();
                }
            }
            return null;
        }

        private boolean isEmail(String attributeType) {
            return "email".equals(attributeType) || "contact-email".equals(attributeType);
        }

        public List<ViewAffiliation> getAffiliations() {
            return affiliations;
        }

        public String getText() {
            return text;
        }

        /**
         * @param id MD5 hash for repeated elements reduction
         * @param text display name of the contributor
         * @param role contributor role
         * @param email contact e-mail, added to the contacts when not empty
         * @param list list of {@link ViewAffiliation}
         */
        public ViewContributor(String id, String text, String role, String email, List<ViewAffiliation> list) {
            this.id = id;
            this.text = text;
            this.role = role;
            if (StringUtils.isNotEmpty(email)) {
                this.contacts.add(new ViewContact("contact-email", email));
            }
            this.affiliations = list;
        }

        public List<String> getAddresses() {
            return addresses;
        }

        public List<ViewContact> getContacts() {
            return contacts;
        }

        public void setAddresses(List<String> addresses) {
            this.addresses = addresses;
        }

        public void setContacts(List<ViewContact> contacts) {
            this.contacts = contacts;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public void setAffiliations(List<ViewAffiliation> affiliations) {
            this.affiliations = affiliations;
        }
    }

    /**
     * Collects ancestors nearest first (parent, then grandparent, and so on) until a structure
     * lacks a parent.
     */
    private List<YElement> getAllAncestorsInHierarchy(String hierarchyId, YElement element) {
        List<YElement> results = new ArrayList<YElement>();

        createAllAncestorsInHierarchy(hierarchyId, element, results);

        return results;
    }

    /**
     * Recursive walk up one hierarchy: each step loads the parent element by identity and
     * continues from it, so recursion depth equals the chain length. A level listed in
     * levelsToSkip is not added, but the walk still passes through it to reach higher ancestors. A
     * missing parent or a data source error ends the walk and keeps the ancestors found so far.
     */
    private void createAllAncestorsInHierarchy(String hierarchyId, YElement element, List<YElement> ancestors) {
        YStructure structure = element.getStructure(hierarchyId);
        // No structure in this hierarchy means the element has no parent there, which ends the
        // chain.
        if (structure == null) {
            return;
        }

        YAncestor ancestor = structure.getParent();

        if (ancestor != null) {
            YElement elem;
            try {
                elem = dataSourcesFactory.getYSourceFactory().getYSource().getElementById(ancestor.getIdentity());
                if (elem == null) {
                    // Logs the child's id, since the parent itself could not be loaded.
                    log.error("doesn't find source for ancestor; elementId = " + element.getId());
                    return;
                }
                if (notInLevelToSkip(ancestor)) {
                    ancestors.add(elem);
                }
                createAllAncestorsInHierarchy(hierarchyId, elem, ancestors);

            } catch (ModelDataSourceException e) {
                log.error(e.toString());
                return;
            }
        }
    }

    /**
     * Returns false only when the ancestor's level equals an entry of levelsToSkip; for example,
     * with levels {"journal"} a "journal" ancestor gives false. An ancestor with a null level is
     * kept.
     */
    private boolean notInLevelToSkip(YAncestor ancestor) {
        if (levelsToSkip == null) {
            return true;
        }
        String ancestorsLevel = ancestor.getLevel();
        for (String level : levelsToSkip) {
            if (level.equals(ancestorsLevel)) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected Object buildElementViewPart(YExportable exp, String[] elementTags, Map<String, Object> additionalParameters, IFilteringContext filteringContext) {
        // Only YElement input is handled; any other YExportable would fail this cast.
        YElement element = (YElement) exp;

        // Shared accumulator that every buildViewContributors call appends to: the element's
        // contributors first, then each ancestor's in collection order.
        List<ViewContributor> partModel = new LinkedList<ViewContributor>();

        buildViewContributors(filteringContext, element, partModel);
        // Ancestors are consulted when inheriting everything, or, in first-applicable mode, only
        // when the element itself has no visible contributors. Example: with returnFirstApplicable
        // true and two visible contributors on the element, no ancestor is loaded at all.
        if (!returnFirstApplicable || (partModel.isEmpty())) {

            List<YElement> elementAncestors = new ArrayList<YElement>();

            // Ancestors are concatenated hierarchy by hierarchy, so an ancestor reachable in two
            // hierarchies appears twice and contributes twice; the list is not deduplicated here.
            for (String hierarchyId : inheritAncestorHierarchies) {
                elementAncestors.addAll(getAllAncestorsInHierarchy(hierarchyId, element));
            }

            for (final YElement elem : elementAncestors) {
                buildViewContributors(filteringContext, elem, partModel);

                // In first-applicable mode the list was empty on entry, so it becomes non-empty
                // only through this ancestor, and the loop stops there.
                if (returnFirstApplicable && !partModel.isEmpty()) {
                    break;
                }
            }
        }

        // Nulls sort first and the rest are compared with String.compareTo, which is
        // case-sensitive: "Zed" sorts before "adam". The sort is stable, so equal names keep their
        // source order.
        if (sortByName) {
            Collections.sort(partModel, new Comparator<ViewContributor>() {
                @Override
                public int compare(ViewContributor o1, ViewContributor o2) {
                    if (o1.text == null) {
                        return o2.text == null ? 0 : -1;
                    }
                    if (o2.text == null) {
                        return 1;
                    }
                    return o1.text.compareTo(o2.text);
                }
            });
        }
        return partModel;
    }

    /**
     * Turns each visible contributor of one element into a ViewContributor and appends it.
     * Affiliation refs are resolved against this same element, so contributors inherited from an
     * ancestor use that ancestor's affiliations.
     */
    private void buildViewContributors(IFilteringContext filteringContext, YElement element, List<ViewContributor> partModel) {
        List<YContributor> result = new ArrayList<YContributor>(element.getContributors());
        for (YContributor contributor : result) {
            if (this.isVisible(contributor)) {

                // A contributor without a name gets an empty title, and a bare underscore name is
                // also shown as empty.
                String title = contributor.getOneName() != null ? contributor.getOneName().getText() : "";
                if ("_".equals(title)) {
                    title = "";
                }
                // The id is the MD5 of the unfiltered names. Title, role and e-mail go through
                // detailsFilter: the title as plain text, the role and e-mail as identifiers.
                ViewContributor viewContributor = new ViewContributor(generateContributorMd5(contributor), this.detailsFilter.filter(title,
                        IDetailsFilter.InputType.PLAIN_TEXT, filteringContext),
                        this.detailsFilter.filter(contributor.getRole(), IDetailsFilter.InputType.IDENTIFIER, filteringContext),
                        filterEmail(resolveEmail(contributor), filteringContext), resolveAffiliations(contributor, element, filteringContext));
                // Addresses and contacts are appended after construction, so the e-mail from
                // resolveEmail stays first in contacts and remains what getEmail returns.
                viewContributor.getAddresses().addAll(resolveAddresses(contributor, filteringContext));
                viewContributor.getContacts().addAll(resolveContributorContacts(contributor, filteringContext));
                // The personality lookup appends after the contributor's own addresses and
                // contacts; fetchPersonality additionally requires an institution.
                if (this.personalityContacts && contributor.getIdentity() != null && contributor.getIdentity().length() > 0) {
                    fetchPersonality(contributor, viewContributor, filteringContext);
                }
                partModel.add(viewContributor);
            }
        }
    }

    /**
     * Loads the institution by the contributor's identity, then appends its contact-location as an
     * address and its contacts as contacts. Any failure is rethrown as SystemException, which
     * propagates out of buildElementViewPart.
     */
    protected void fetchPersonality(YContributor contributor, ViewContributor viewContributor, IFilteringContext filteringContext) {
        if (contributor.isInstitution() && contributor.getIdentity() != null && !contributor.getIdentity().isEmpty()) {
            try {
                YInstitution inst = this.dataSourcesFactory.getYCatalogDataSource().getInstitutionById(contributor.getIdentity());
                String addr = inst.getOneAttributeSimpleValue("contact-location");
                viewContributor.getAddresses().add(this.detailsFilter.filter(addr, IDetailsFilter.InputType.RICH_TEXT, filteringContext));

                viewContributor.getContacts().addAll(CommonBuilderUtils.resolveContacts(inst, filteringContext, this.detailsFilter));
            } catch (Exception e) {
                throw new SystemException("details", "Error fetching intitution: " + contributor.getIdentity(), e);
            }
        }
    }

    /**
     * Uses <b>allowedRoles</b> and <b>ignoredRoles</b> to decide if this contributor should be displayed.
     * <p>Contributors with role = null are visible only when <b>allowedRoles</b> is null.
     * 
     * @return true if contributor can be displayed
     */
    protected boolean isVisible(YContributor contributor) {

        if (contributor.getRole() == null) {
            return allowedRoles == null;
        }
        // role not null
        if (allowedRoles != null) {
            if (!ArrayUtils.contains(allowedRoles, contributor.getRole())) {
                return false;
            }
        }

        // The ignore list is applied after the allow list, so a role in both is hidden. Example:
        // with allowed {author, editor} and ignored {editor}, author is shown while editor and
        // translator are hidden.
        if (ignoredRoles != null) {
            if (ArrayUtils.contains(ignoredRoles, contributor.getRole())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Retrieve institutional <b>Address</b>es from the YContributor entity
     */
    protected List<String> resolveAddresses(YContributor contributor, IFilteringContext filteringContext) {
        List<String> addresses = new LinkedList<String>();
        if (contributor.isInstitution()) {
            YAttribute institution = contributor.getOneAttribute("institution");
            if (institution != null) {
                for (YAttribute address : institution.getAttributes("institution.address")) {
                    addresses.add(this.detailsFilter.filter(address.getValue(), IDetailsFilter.InputType.RICH_TEXT, filteringContext));
                }
            }
        }
        return addresses;
    }

    /**
     * Retrieve <b>Contact</b>s from the YContributor entity
     */
    protected List<ViewContact> resolveContributorContacts(YContributor contributor, IFilteringContext filteringContext) {
        List<ViewContact> contacts = new LinkedList<ViewContact>();

        for (YAttribute contact : contributor.getAttributes()) {
            if (contact.getKey().equals("contact.email")) {
                ViewContact viewContact = new ViewContact("contact-email", this.filterEmail(contact.getValue(), filteringContext));
                contacts.add(viewContact);
            } else if (contact.getKey().equals("institution")) {
                for (YAttribute institutionAttribute : contact.getAttributes()) {
                    if (institutionAttribute.getKey().equals("institution.email")) {
                        ViewContact viewContact = new ViewContact("contact-email", this.filterEmail(institutionAttribute.getValue(), filteringContext));
                        contacts.add(viewContact);
                    } else if (institutionAttribute.getKey().equals("institution.www")) {
                        ViewContact viewContact = new ViewContact("contact-url", this.detailsFilter.filter(institutionAttribute.getValue(), IDetailsFilter.InputType.RICH_TEXT,
                                filteringContext));
                        contacts.add(viewContact);
                    } else if (institutionAttribute.getKey().equals("institution.phone")) {
                        ViewContact viewContact = new ViewContact("contact-phone", this.detailsFilter.filter(institutionAttribute.getValue(), IDetailsFilter.InputType.RICH_TEXT,
                                filteringContext));
                        contacts.add(viewContact);
                    }
                }
            }
        }
        return contacts;
    }

    /**
     * Prefers the email attribute and falls back to contact-email only when that value is null or
     * empty; the result may be null.
     */
    protected String resolveEmail(YContributor contributor) {
        String email = contributor.getOneAttributeSimpleValue("email");
        if (StringUtils.isEmpty(email)) {
            email = contributor.getOneAttributeSimpleValue("contact-email");
        }
        return email;
    }

    /**
     * Looks up each affiliation ref in the given element and drops refs with no match. The label
     * is the affiliation's simple text, else its affiliation.text attribute, else an empty string;
     * for example, empty text with attribute "Dept. A" gives "Dept. A".
     */
    protected List<ViewContributor.ViewAffiliation> resolveAffiliations(YContributor contributor, YElement element, IFilteringContext filteringContext) {
        List<ViewContributor.ViewAffiliation> result = new LinkedList<ViewContributor.ViewAffiliation>();
        for (String ref : contributor.getAffiliationRefs()) {
            YAffiliation aff = element.getAffiliation(ref);
            if (aff != null) {
                String text = aff.getSimpleText();
                if (text == null || text.length() == 0) {
                    text = aff.getOneAttributeSimpleValue("affiliation.text");
                    text = text != null ? text : "";
                }
                result.add(new ViewContributor.ViewAffiliation(this.detailsFilter.filter(text, IDetailsFilter.InputType.PLAIN_TEXT, filteringContext), this.detailsFilter.filter(aff.getIdentity(),
                        IDetailsFilter.InputType.IDENTIFIER, filteringContext)));
            }
        }
        return result;
    }

    /**
     * @param ignoredRoles the ignoredRoles to set
     */
    public void setIgnoredRoles(String[] ignoredRoles) {
        this.ignoredRoles = ignoredRoles;
    }

    /**
     * @param allowedRoles the allowedRoles to set
     */
    public void setAllowedRoles(String[] allowedRoles) {
        this.allowedRoles = allowedRoles;
    }

    /**
     * @param sortByName the sortByName to set
     */
    public void setSortByName(boolean sortByName) {
        this.sortByName = sortByName;
    }

    /** @return firstname */
    public String getContributorFirstName(YContributor cont) {
        // Tries the forenames name, then person.firstname inside a person attribute, then
        // person.firstname directly on the contributor. If a person attribute exists without that
        // child, the result is null and the direct attribute is not consulted.
        if (cont.getOneName("forenames") != null) {
            return cont.getOneName("forenames").getText();
        }
        YAttribute person = cont.getOneAttribute("person");
        if (person != null) {
            // old one: attr(person){attr(person.firstname)}
            return person.getOneAttributeSimpleValue("person.firstname");
        }
        // old form: forenames are directly in attribute
        return cont.getOneAttributeSimpleValue("person.firstname");
    }

    /** @return lastname */
    public String getContributorLastName(YContributor cont) {
        // Uses the same lookup order as the first name, with surname and person.surname.
        if (cont.getOneName("surname") != null) {
            return cont.getOneName("surname").getText();
        }
        YAttribute person = cont.getOneAttribute("person");
        if (person != null) {
            // old one: attr(person){attr(person.surname)}
            return person.getOneAttributeSimpleValue("person.surname");
        }
        // old form: surnames are directly in attribute
        return cont.getOneAttributeSimpleValue("person.surname");
    }

    /**
     * Simple MD5 hash of the contributor's names.
     */
    public String generateContributorMd5(YContributor cont) {
        String firstname = getContributorFirstName(cont);
        String surname = getContributorLastName(cont);
        // The title here is the raw name text, not the underscore-cleared value used for display.
        String title = cont.getOneName() != null ? cont.getOneName().getText() : "";

        return DesklightYaddaIdUtils.generateContributorMd5(title, firstname, surname);
    }

    /**
     * What hierarchies to inherit data from.
     * 
     * @param hierarchies list of hierarchies, null to turn off inheriting
     */
    public void setInheritAncestorHierarchies(List<String> hierarchies) {
        // Null is replaced with an empty list, so the loop over hierarchies in
        // buildElementViewPart needs no null check.
        this.inheritAncestorHierarchies = hierarchies != null ? hierarchies : new ArrayList<String>();
    }

    public List<String> getLevelsToSkip() {
        return levelsToSkip;
    }

    public void setLevelsToSkip(List<String> levelsToSkip) {
        this.levelsToSkip = levelsToSkip;
    }

    public void setReturnFirstApplicable(boolean returnFirstApplicable) {
        this.returnFirstApplicable = returnFirstApplicable;
    }

    /**
     * E-mails pass the filter as identifiers rather than as text.
     */
    private String filterEmail(String email, IFilteringContext filteringContext) {
        return this.detailsFilter.filter(email, IDetailsFilter.InputType.IDENTIFIER, filteringContext);
    }
}
