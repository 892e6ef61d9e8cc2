/*
 * Scope that never yields or stores an object, since every method returns null or does nothing.
 * BundleRegistry registers it as "empty" and places the placeholder definitions of unexported
 * beans in it.
 */
package pl.edu.sybeto.yadda.spring.bundle;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.config.Scope;

public class EmptyScope implements Scope {

    public Object get(String name, ObjectFactory objectFactory) {
        return null;
    }

    public String getConversationId() {
        return null;
    }

    public void registerDestructionCallback(String name, Runnable callback) {
        
    }

    public Object remove(String name) {
        return null;
    }

    public Object resolveContextualObject(String key) {
        return null;
    }

}
