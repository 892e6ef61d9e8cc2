/*
 * Holds string constants used as keys: one for a contributor-not-found message and two for
 * exception kinds.
 */
package pl.edu.sybeto.yadda.ui.messaging;

public abstract class MassageCodes {
    
    public static final String MSG_CONTRIBUTOR_DETAILS_CONTRIBUTOR_NOT_FOUND = "msg.contributor.notFound";
    public static final String EXC_UNSUPPORTEDENCODING = "exception.UnsupportedEncodingException";
    public static final String EXC_OTHER = "exception.other";
}
