// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml;

/** Marker of the engine's model elements (policies, rules, ...). */
public interface XACMLElement {
}
