// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml.context;

/** XACML decisions. */
public enum Decision {
    Permit, Deny, NotApplicable, Indeterminate
}
