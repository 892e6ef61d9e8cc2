// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml;

import an.xacml.engine.PDP;

/** A component that is handed the PDP owning it. */
public interface IPDPInjectable {

    void setPdp(PDP pdp);
}
