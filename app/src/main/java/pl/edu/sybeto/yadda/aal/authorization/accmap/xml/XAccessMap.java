/*
 * Holds the include, method and access-definition entries of an access map in three untyped lists
 * that start empty and grow through the add methods; getters return the live lists.
 */
package pl.edu.sybeto.yadda.aal.authorization.accmap.xml;

import java.util.ArrayList;
import java.util.List;

public class XAccessMap {

    private List includes = new ArrayList();
    private List methods = new ArrayList();
    private List accessDefs = new ArrayList();

    public XAccessMap() {
    }

    public List getAccessDefs() {
        return accessDefs;
    }

    /**
     * Stores the given list itself without copying, so later addAccessDef calls append to the
     * caller's list; passing null makes them throw NullPointerException.
     */
    public void setAccessDefs(List accessDefs) {
        this.accessDefs = accessDefs;
    }

    public void addAccessDef(XAccessDef xacc) {
        this.accessDefs.add(xacc);
    }

    public List getMethods() {
        return methods;
    }

    public void setMethods(List methods) {
        this.methods = methods;
    }

    public void addMethod(XMethod xmethod) {
        this.methods.add(xmethod);
    }

    public List getIncludes() {
        return includes;
    }

    public void setIncludes(List includes) {
        this.includes = includes;
    }

    public void addInclude(XInclude xinclude) {
        this.includes.add(xinclude);
    }
}
