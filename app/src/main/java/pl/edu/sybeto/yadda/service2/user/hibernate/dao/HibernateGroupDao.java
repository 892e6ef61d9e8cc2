package pl.edu.sybeto.yadda.service2.user.hibernate.dao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

import pl.edu.sybeto.yadda.common.pagination.PaginationResult;
import pl.edu.sybeto.yadda.service2.user.exception.GroupExistsException;
import pl.edu.sybeto.yadda.service2.user.exception.GroupNotFoundException;
import pl.edu.sybeto.yadda.service2.user.hibernate.model.HibernateGroup;
import pl.edu.sybeto.yadda.service2.user.hibernate.model.HibernateUser;
import pl.edu.sybeto.yadda.service2.user.model.GroupName;

/**
 * Data access for {@link HibernateGroup}; group names are unique within a domain. Queries go
 * through HibernateUserDao.query.
 */
public class HibernateGroupDao extends HibernateDaoSupport {

    /** Inserts the group (a missing id is generated) and returns its id. */
    public String save(HibernateGroup hibernateGroup) throws GroupExistsException {
        // The name must be free within the domain. The id is checked only when one is set; a null
        // id is left for save to generate.
        if (load(new GroupName(hibernateGroup.getDomain(), hibernateGroup.getName())) != null
                || (hibernateGroup.getId() != null && load(hibernateGroup.getId()) != null)) {
            throw new GroupExistsException();
        }
        String id = (String) getHibernateTemplate().save(hibernateGroup);
        getHibernateTemplate().flush();
        return id;
    }

    /** The group with the name, or null. */
    public HibernateGroup load(GroupName groupName) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("domain", groupName.getDomain());
        params.put("name", groupName.getName());
        List<HibernateGroup> groups = HibernateUserDao.query(getHibernateTemplate(), "from HibernateGroup g where g.domain = :domain and g.name = :name", params, -1, -1);
        // If several rows match, the first is returned.
        return groups.isEmpty() ? null : groups.get(0);
    }

    /** The group with the id, or null. */
    public HibernateGroup load(String id) {
        return id == null ? null : getHibernateTemplate().get(HibernateGroup.class, id);
    }

    /** Groups whose parent is the named group. */
    public Set<HibernateGroup> fetchChildGroups(GroupName groupName) throws GroupNotFoundException {
        HibernateGroup parent = existing(groupName);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("parent", parent.getId());
        return new HashSet<HibernateGroup>(HibernateUserDao.<HibernateGroup>query(getHibernateTemplate(), "from HibernateGroup g where g.parentGroup.id = :parent", params, -1, -1));
    }

    /** The ancestors of the named group: its parent, the parent's parent and so on. */
    public Set<HibernateGroup> getEffectiveGroups(GroupName groupName) {
        Set<HibernateGroup> ancestors = new HashSet<HibernateGroup>();
        HibernateGroup group = load(groupName);
        // add returns false for an ancestor already seen, so a cycle in the parent chain ends the
        // loop. In a cycle A to B to A, starting from A gives {B, A}, so the set can hold the
        // group itself.
        while (group != null && group.getParentGroup() != null && ancestors.add(group.getParentGroup())) {
            group = group.getParentGroup();
        }
        return ancestors;
    }

    /** Ids of the ancestors of the group with the id, the topmost first. */
    public List<String> getEffectiveGroupsIdsAsList(String id) {
        List<String> ids = new ArrayList<String>();
        HibernateGroup group = load(id);
        // A repeated parent id ends the loop. Inserting at index 0 puts the topmost ancestor
        // first: for C under B under A, the result is [A, B].
        while (group != null && group.getParentGroup() != null && !ids.contains(group.getParentGroup().getId())) {
            group = group.getParentGroup();
            ids.add(0, group.getId());
        }
        return ids;
    }

    /** All groups of the domain, by name. */
    public List<HibernateGroup> fetchGroups(String domain) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("domain", domain);
        return HibernateUserDao.query(getHibernateTemplate(), "from HibernateGroup g where g.domain = :domain order by g.name", params, -1, -1);
    }

    /** One page of the users that have the named group among their direct groups. */
    public PaginationResult<HibernateUser> fetchGroupUsers(GroupName groupName, int firstResult, int maxResults) throws GroupNotFoundException {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("group", existing(groupName).getId());
        String from = " from HibernateUser u join u.directGroups g where g.id = :group";
        // The count uses the same from and where clause as the page, so the total covers every
        // match, not just this page.
        long total = (Long) HibernateUserDao.query(getHibernateTemplate(), "select count(u)" + from, params, -1, -1).get(0);
        // Ordering by id keeps pages stable between calls.
        List<HibernateUser> users = HibernateUserDao.query(getHibernateTemplate(), "select u" + from + " order by u.id", params, firstResult, maxResults);
        return new PaginationResult<HibernateUser>((int) total, users);
    }

    /** Writes the state of a (detached) group back. */
    public void update(HibernateGroup hibernateGroup) throws GroupNotFoundException {
        if (load(hibernateGroup.getId()) == null) {
            throw new GroupNotFoundException(new GroupName(hibernateGroup.getDomain(), hibernateGroup.getName()));
        }
        // merge copies the detached state onto the persistent instance. The object passed in stays
        // detached.
        getHibernateTemplate().merge(hibernateGroup);
        getHibernateTemplate().flush();
    }

    public void delete(GroupName groupName) throws GroupNotFoundException {
        // The loaded group comes from a query's own session. merge gives the instance of the
        // current session, and that instance is deleted.
        getHibernateTemplate().delete(getHibernateTemplate().merge(existing(groupName)));
        getHibernateTemplate().flush();
    }

    /** Ids of the groups of the given domains (of all groups for null). */
    public List<String> iterate(String[] domains) {
        Map<String, Object> params = new HashMap<String, Object>();
        String query = "select g.id from HibernateGroup g";
        // A null array applies no domain filter.
        if (domains != null) {
            query += " where g.domain in (:domains)";
            params.put("domains", Arrays.asList(domains));
        }
        return HibernateUserDao.query(getHibernateTemplate(), query + " order by g.id", params, -1, -1);
    }

    private HibernateGroup existing(GroupName groupName) throws GroupNotFoundException {
        HibernateGroup group = load(groupName);
        if (group == null) {
            throw new GroupNotFoundException(groupName);
        }
        return group;
    }
}
