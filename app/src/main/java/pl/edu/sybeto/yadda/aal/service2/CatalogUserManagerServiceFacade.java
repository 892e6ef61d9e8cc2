/*
 * Loading runs from an id through read, which fetches the catalog object and turns its AAL200 part
 * into a user, group or role; bulk loads first list the matching ids and then read each one.
 * Writing runs the other way: save serializes the object and hands a fresh one-part catalog object
 * to the editor. Both facades must be set before any call.
 */
package pl.edu.sybeto.yadda.aal.service2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pl.edu.sybeto.model.bwmeta.desklight.exception.ReferenceResolutionException;
import pl.edu.sybeto.yadda.aal.io2.AalSerializer;
import pl.edu.sybeto.yadda.aal.model2.Group;
import pl.edu.sybeto.yadda.aal.model2.Role;
import pl.edu.sybeto.yadda.aal.model2.User;
import pl.edu.sybeto.yadda.desklight.model.reference.ExternalReferenceFactory;
import pl.edu.sybeto.yadda.desklight.model.reference.ObjectRebuilder;
import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectMeta;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.catalog.CatalogException;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;
import pl.edu.sybeto.yadda.service2.catalog.search.MatchCriteria;
import pl.edu.sybeto.yadda.service2.editor.IEditorFacade;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.tools.encoding.MockPasswordEncoder;
import pl.edu.sybeto.yadda.tools.encoding.PasswordEncoder;

/**
 * The AAL2 security database kept in a Yadda2 catalog: each user, group and role is a catalog
 * object whose id is its external id (aal.security.user.LOGIN, aal.security.group.NAME,
 * aal.security.role.NAME) and whose AAL200 part holds its XML ({@link AalSerializer}).
 * References between them resolve through the catalog; changes are saved with the editor.
 */
public class CatalogUserManagerServiceFacade implements IUserManagerServiceFacade, ObjectRebuilder {

    public static final String TYPE_AAL2 = "AAL200";
    public static final String USER_PREFIX = "aal.security.user.";
    public static final String GROUP_PREFIX = "aal.security.group.";
    public static final String ROLE_PREFIX = "aal.security.role.";

    private ICatalogFacade<String> catalogFacade;
    private IEditorFacade<String> editorFacade;
    private PasswordEncoder encoder = new MockPasswordEncoder();
    private final AalSerializer serializer = new AalSerializer();

    public CatalogUserManagerServiceFacade() {
        // Gives the serializer a reference factory that calls back into rebuild, so role and group
        // references inside stored XML are resolved by reading them from the same catalog.
        serializer.setReferenceFactory(new ExternalReferenceFactory(this));
    }

    public Iterator<Group> iterateGroups() throws ServiceException {
        return this.<Group>load(GROUP_PREFIX);
    }

    public Iterator<Role> iterateRoles() throws ServiceException {
        return this.<Role>load(ROLE_PREFIX);
    }

    public Iterator<String> iterateUserIds(String filter) throws ServiceException {
        // A null filter becomes an empty suffix and so matches every user; a filter is a login
        // prefix, e.g. "ad" gives "aal.security.user.ad", which matches the id of login "admin".
        return ids(USER_PREFIX + (filter == null ? "" : filter)).iterator();
    }

    public User loadUser(String extId) throws ServiceException {
        return (User) read(extId);
    }

    public User loadUserByLogin(String login) throws ServiceException {
        // Logins map to ids by the user prefix alone, so login "bob" is read as
        // "aal.security.user.bob".
        return loadUser(USER_PREFIX + login);
    }

    public Role getRole(String extId) throws ServiceException {
        return (Role) read(extId);
    }

    public void storeRole(Role role) throws ServiceException {
        save(role.getExtId(), role);
    }

    public void updatePassword(String login, String newPassword) throws ServiceException {
        User user = loadUserByLogin(login);
        // A missing user makes read return null, which becomes an error here instead of a null
        // pointer on setPassword.
        if (user == null) {
            throw new ServiceException("No user " + login);
        }
        // Encoded with a null salt; then the whole user, not just the password, is serialized and
        // saved.
        user.setPassword(encoder.encodePassword(newPassword, null));
        save(user.getExtId(), user);
    }

    public Object rebuild(String extId) {
        try {
            return read(extId);
        } catch (ServiceException e) {
            // rebuild cannot throw the checked ServiceException, so a failed read surfaces as an
            // unchecked resolution error carrying the id and the cause.
            throw new ReferenceResolutionException("Unable to read " + extId, e);
        }
    }

    /** @return the object of the id, or null when there is none */
    private Object read(String extId) throws ServiceException {
        try {
            CatalogObject<String> object = catalogFacade.getObject(new YaddaObjectID(extId));
            // A missing object and one without an AAL200 part both yield null, so callers see
            // absence rather than an exception.
            CatalogObjectPart<String> part = object == null ? null : object.getPart(TYPE_AAL2);
            return part == null ? null : serializer.toObject(extId, part.getData());
        } catch (CatalogException e) {
            throw new ServiceException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> Iterator<T> load(String prefix) throws ServiceException {
        List<T> objects = new ArrayList<T>();
        for (String id : ids(prefix)) {
            // Each listed id costs one more catalog fetch; an id whose read returns null adds a
            // null entry to the result.
            objects.add((T) read(id));
        }
        return objects.iterator();
    }

    /** The ids of the objects starting with the prefix. */
    private List<String> ids(String prefix) throws ServiceException {
        List<String> ids = new ArrayList<String>();
        try {
            // The catalog is asked only for AAL200 objects and the prefix is checked here, so
            // every listing walks all users, groups and roles; e.g. prefix "aal.security.group."
            // keeps "aal.security.group.admins" and drops "aal.security.user.bob".
            for (Iterator<CatalogObjectMeta> it = catalogFacade.findObjects(new MatchCriteria().types(new String[] { TYPE_AAL2 })); it.hasNext();) {
                String id = it.next().getId().getId();
                if (id.startsWith(prefix)) {
                    ids.add(id);
                }
            }
        } catch (CatalogException e) {
            throw new ServiceException(e);
        }
        return ids;
    }

    private void save(String extId, Object object) throws ServiceException {
        // The saved object carries only the AAL200 part built from the serializer's XML, with the
        // external id as its catalog id.
        CatalogObject<String> co = new CatalogObject<String>(new YaddaObjectID(extId));
        co.addPart(new CatalogObjectPart<String>(TYPE_AAL2, serializer.toString(extId, object)));
        try {
            editorFacade.save(co);
        } catch (CatalogException e) {
            throw new ServiceException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public void setCatalogFacade(ICatalogFacade catalogFacade) {
        this.catalogFacade = catalogFacade;
    }

    @SuppressWarnings("unchecked")
    public void setEditorFacade(IEditorFacade editorFacade) {
        this.editorFacade = editorFacade;
    }
}
