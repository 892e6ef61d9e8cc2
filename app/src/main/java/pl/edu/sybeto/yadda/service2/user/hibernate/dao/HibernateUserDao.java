package pl.edu.sybeto.yadda.service2.user.hibernate.dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

import pl.edu.sybeto.yadda.common.pagination.PaginationResult;
import pl.edu.sybeto.yadda.service2.user.exception.UserExistsException;
import pl.edu.sybeto.yadda.service2.user.exception.UserNotFoundException;
import pl.edu.sybeto.yadda.service2.user.hibernate.model.HibernateUser;
import pl.edu.sybeto.yadda.service2.user.hibernate.util.UserCatalogModelHibernateModelTransformer;

/**
 * Data access for {@link HibernateUser}. Each call runs in its own session; the objects returned
 * are detached with all their collections loaded.
 */
public class HibernateUserDao extends HibernateDaoSupport {

    /** Inserts the user (a missing id is generated) and returns its id. */
    public String save(HibernateUser hibernateUser) throws UserExistsException {
        // Only an explicit id is checked for a clash. A null id is left for save to generate.
        if (hibernateUser.getId() != null && getHibernateTemplate().get(HibernateUser.class, hibernateUser.getId()) != null) {
            throw new UserExistsException(UserCatalogModelHibernateModelTransformer.transformHibernateUserToUser(hibernateUser));
        }
        String id = (String) getHibernateTemplate().save(hibernateUser);
        getHibernateTemplate().flush();
        return id;
    }

    /** The user with the id, or null; a non-null domain must match the user's. */
    public HibernateUser load(String id, String domain) {
        if (id == null) {
            return null;
        }
        HibernateUser user = getHibernateTemplate().get(HibernateUser.class, id);
        // A domain mismatch is reported as null, the same as a missing user.
        if (user != null && domain != null && !domain.equals(user.getDomain())) {
            return null;
        }
        return user;
    }

    /** Writes the state of a (detached) user back. */
    public void update(HibernateUser hibernateUser) throws UserNotFoundException {
        if (load(hibernateUser.getId(), null) == null) {
            throw new UserNotFoundException(hibernateUser.getId());
        }
        getHibernateTemplate().merge(hibernateUser);
        getHibernateTemplate().flush();
    }

    /** Deletes the user with its credentials. */
    public void delete(String id, String domain) throws UserNotFoundException {
        HibernateUser user = load(id, domain);
        if (user == null) {
            throw new UserNotFoundException(id, domain);
        }
        // merge gives the instance of the current session, and that instance is deleted.
        getHibernateTemplate().delete(getHibernateTemplate().merge(user));
        getHibernateTemplate().flush();
    }

    /**
     * Users of the domain that are in any of the groups (by name, effective membership), have any of
     * the roles (effective), all of the flags and all of the attribute values. Null or empty
     * conditions are not applied; maxResults &lt;= 0 means no limit.
     */
    public PaginationResult<HibernateUser> search(String domain, Set<String> groups, Set<String> roles, Map<String, String> attributes,
            Set<String> flags, final int firstResult, final int maxResults) {
        StringBuilder where = new StringBuilder(" where u.domain = :domain");
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("domain", domain);
        // Groups are matched by name through the effective groups, so any one of them is enough.
        if (groups != null && !groups.isEmpty()) {
            where.append(" and u.id in (select u2.id from HibernateUser u2 join u2.effectiveGroups g where g.name in (:groups))");
            params.put("groups", groups);
        }
        // Roles are matched through the effective roles, so any one of them is enough.
        if (roles != null && !roles.isEmpty()) {
            where.append(" and u.id in (select u3.id from HibernateUser u3 join u3.effectiveRoles r where r in (:roles))");
            params.put("roles", roles);
        }
        // One counter numbers both the flag and attribute parameters so their names never collide.
        // For example, two flags give flag0 and flag1, and the first attribute then gets key2 and
        // value2.
        int i = 0;
        if (flags != null) {
            for (String flag : flags) {
                where.append(" and :flag").append(i).append(" in elements(u.flags)");
                params.put("flag" + i++, flag);
            }
        }
        if (attributes != null) {
            for (Map.Entry<String, String> attribute : attributes.entrySet()) {
                where.append(" and u.attributes[:key").append(i).append("] = :value").append(i);
                params.put("key" + i, attribute.getKey());
                params.put("value" + i++, attribute.getValue());
            }
        }
        // The count and the page share the where clause and parameters. The total is cast to int.
        long total = (Long) query("select count(u) from HibernateUser u" + where, params, -1, -1).get(0);
        // Ordering by id keeps pages stable between calls.
        List<HibernateUser> users = query("from HibernateUser u" + where + " order by u.id", params, firstResult, maxResults);
        return new PaginationResult<HibernateUser>((int) total, users);
    }

    /** Users of the domain with the given ids, in no particular order. */
    public List<HibernateUser> listUsers(List<String> ids, String domain) {
        // An empty or null list returns early with an empty result, so no empty list is bound to
        // the in clause.
        if (ids == null || ids.isEmpty()) {
            return new ArrayList<HibernateUser>();
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("ids", ids);
        params.put("domain", domain);
        return query("from HibernateUser u where u.id in (:ids) and u.domain = :domain", params, -1, -1);
    }

    /** Identifiers of the user starting with the namespace (all of them for a null namespace). */
    public Set<String> fetchUserIndentifiers(String userId, String namespace) {
        Set<String> result = new HashSet<String>();
        HibernateUser user = load(userId, null);
        if (user != null) {
            for (String identifier : user.getIdentifiers()) {
                // Identifiers are matched by prefix.
                if (namespace == null || identifier.startsWith(namespace)) {
                    result.add(identifier);
                }
            }
        }
        return result;
    }

    /** The user of the domain that has the identifier, or null. */
    public HibernateUser findByIdentifier(String identifier, String domain) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("identifier", identifier);
        params.put("domain", domain);
        List<HibernateUser> users = query("from HibernateUser u where u.domain = :domain and :identifier in elements(u.identifiers)", params, -1, -1);
        // If several users share the identifier, the first is returned.
        return users.isEmpty() ? null : users.get(0);
    }

    /** Ids of the users of the given domains (of all users for null). */
    public List<String> iterate(String[] domains) {
        Map<String, Object> params = new HashMap<String, Object>();
        String query = "select u.id from HibernateUser u";
        if (domains != null) {
            query += " where u.domain in (:domains)";
            params.put("domains", Arrays.asList(domains));
        }
        return query(query + " order by u.id", params, -1, -1);
    }

    private <T> List<T> query(String hql, Map<String, Object> params, int firstResult, int maxResults) {
        return query(getHibernateTemplate(), hql, params, firstResult, maxResults);
    }

    /** Runs the HQL query with the named parameters (collections expand to lists) and paging. */
    @SuppressWarnings("unchecked")
    static <T> List<T> query(HibernateTemplate template, final String hql, final Map<String, Object> params, final int firstResult, final int maxResults) {
        return (List<T>) template.executeFind(new HibernateCallback<List<T>>() {
            public List<T> doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.createQuery(hql);
                for (Map.Entry<String, Object> param : params.entrySet()) {
                    // Collection values are bound with setParameterList so that "in (:name)"
                    // expands to one value per element. All other values are bound as single
                    // parameters.
                    if (param.getValue() instanceof java.util.Collection) {
                        query.setParameterList(param.getKey(), (java.util.Collection<?>) param.getValue());
                    } else {
                        query.setParameter(param.getKey(), param.getValue());
                    }
                }
                // Values of 0 or less set no offset or limit, which is how the callers' -1 means
                // unbounded.
                if (firstResult > 0) {
                    query.setFirstResult(firstResult);
                }
                if (maxResults > 0) {
                    query.setMaxResults(maxResults);
                }
                return query.list();
            }
        });
    }
}
