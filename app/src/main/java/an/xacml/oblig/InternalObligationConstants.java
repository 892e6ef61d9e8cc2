package an.xacml.oblig;

/**
 * Internal <code>class</code> to hold prefix for all supported obligations.
 * <p>
 * Internal obligations are prefixed by a qualifier, to distinguish them from
 * normal obligations. The prefix is "aas-internal:".
 */
public class InternalObligationConstants {
    /** prefix for all supported internal obligations. */
    public static final String SUPPORTED_PREFIX = "aas-internal:";
}
