/*
 * Holds the security state of one client session as a map whose entries carry extra data, with
 * fixed fields for id, creation time, login, role, group and licence holders, expiring
 * authentications and the problems found. The role, group, licence and problem holders are created
 * once and handed out by reference, so callers change them in place. The authentication set can be
 * swapped whole through its setter. Equality is identity, so two sessions with equal entries stay
 * distinct as map keys or set members.
 */
package pl.edu.sybeto.yadda.aal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import pl.edu.sybeto.yadda.aas.client.session.GroupIdentity;
import pl.edu.sybeto.yadda.aas.client.session.LicenseAuthority;
import pl.edu.sybeto.yadda.aas.client.session.RoleAuthority;

/**
 * The security state of one client session: login, roles, groups, licences, the authentications
 * that keep them (ordered by expiry) and the problems of the last request. Entries hold extra data.
 */
public class AalSession extends HashMap<String, Object> {

    private static final long serialVersionUID = 1L;

    private final String id;

    /**
     * Taken once from the wall clock in milliseconds when the object is built.
     */
    private final long timestamp = System.currentTimeMillis();

    private String login;

    private final RoleAuthority roles = new RoleAuthority();

    private final GroupIdentity groups = new GroupIdentity();

    private final LicenseAuthority licenses = new LicenseAuthority();

    /**
     * Raw sorted set ordered by Authentication.EXPIRE_TIME_CMP, so iteration gives the
     * soonest-expiring authentication first; every member must be an Authentication, or the
     * comparator's cast fails.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private SortedSet authentications = new TreeSet(Authentication.EXPIRE_TIME_CMP);

    /**
     * Changed only through setChanged; nothing in this class sets it.
     */
    private boolean changed;

    private final List<Exception> problems = new ArrayList<Exception>();

    public AalSession(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** When the session was created (ms). */
    public long getTimestamp() {
        return timestamp;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public RoleAuthority getRoles() {
        return roles;
    }

    public GroupIdentity getGroups() {
        return groups;
    }

    public LicenseAuthority getLicenses() {
        return licenses;
    }

    @SuppressWarnings("rawtypes")
    public SortedSet getAuthentications() {
        return authentications;
    }

    @SuppressWarnings("rawtypes")
    public void setAuthentications(SortedSet authentications) {
        this.authentications = authentications;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public List<Exception> getProblems() {
        return problems;
    }

    public void clearProblems() {
        problems.clear();
    }

    /**
     * Identity equality replaces HashMap's entry-by-entry equality, so a session compares as an
     * object, not by its extra data.
     */
    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    /**
     * Must agree with equals: the identity hash stays the same when entries change, so the session
     * never moves within a hash set.
     */
    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }
}
