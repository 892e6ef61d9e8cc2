package pl.edu.sybeto.yadda.service2.user.hibernate.util;

import java.io.Serializable;
import java.util.UUID;

import org.hibernate.HibernateException;
import org.hibernate.engine.SessionImplementor;
import org.hibernate.id.IdentifierGenerator;

/**
 * Id generator of the user catalog mappings: keeps an id the object already has (imported users,
 * groups and credentials keep theirs), otherwise makes a random UUID.
 */
public class AssignedOrUuidGenerator implements IdentifierGenerator {

    public Serializable generate(SessionImplementor session, Object object) throws HibernateException {
        // The persister reads the id already set on the entity, so an assigned id is reused. Only
        // a null id gets a new random UUID string.
        Serializable id = session.getEntityPersister(null, object).getIdentifier(object, session.getEntityMode());
        return id != null ? id : UUID.randomUUID().toString();
    }
}
