/*
 * Reads, saves and deletes HibernateCredential rows by String id through Spring's
 * HibernateTemplate.
 */
package pl.edu.sybeto.yadda.service2.user.hibernate.dao;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

import pl.edu.sybeto.yadda.service2.user.exception.CredentialNotFoundException;
import pl.edu.sybeto.yadda.service2.user.hibernate.model.HibernateCredential;

public class HibernateCredentialDao extends HibernateDaoSupport {

    /**
     * Flushes right after save so the insert is issued before the generated id is returned; the
     * cast expects a String identifier.
     */
    public String save(HibernateCredential hibernateCredential) {
        String id = (String) getHibernateTemplate().save(hibernateCredential);
        getHibernateTemplate().flush();
        return id;
    }

    /**
     * Returns null for an unknown id instead of throwing.
     */
    public HibernateCredential load(String id) throws CredentialNotFoundException {
        return getHibernateTemplate().get(HibernateCredential.class, id);
    }

    /**
     * An absent id raises CredentialNotFoundException.
     */
    public void delete(String id) throws CredentialNotFoundException {
        HibernateCredential hibernateCredential = load(id);
        if (hibernateCredential != null) {
            getHibernateTemplate().delete(hibernateCredential);
        } else {
            throw new CredentialNotFoundException(id);
        }
    }

}
