package pl.edu.sybeto.yadda.aas.utils;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;

/**
 * Audit record of one event: opened with its type, closed with a code and comment; the record
 * (type, code, duration, comments) goes to the "yadda.audit" log.
 */
public class AuditEventUtil {

    /** Kinds of audited events. */
    public enum AuditEventType {
        HTTP_SESSION, SESSION_CREATE, AUTHENTICATION, CATALOG_ACCESS
    }

    /** Outcomes of audited events. */
    public enum AuditEventCode {
        OK, ACTIVE, INVALID, CLOSED, NO_ACCESS_RIGHTS, ERROR
    }

    private static final Logger AUDIT = Logger.getLogger("yadda.audit");

    /**
     * Empty until initAuditFacade runs, so records then start with a space; volatile so a name set
     * on one thread is seen by events closed on others.
     */
    private static volatile String source = "";

    private final AuditEventType type;

    /**
     * Taken when the object is created, so the logged duration runs from construction to
     * closeEvent.
     */
    private final long start = System.currentTimeMillis();

    private final StringBuilder comments = new StringBuilder();

    public AuditEventUtil(AuditEventType type) {
        this(type, null);
    }

    public AuditEventUtil(AuditEventType type, String comment) {
        this.type = type;
        addComment(comment);
    }

    /** Names the application the events come from. */
    public static void initAuditFacade(ApplicationContext ctx) {
        source = ctx != null && ctx.getDisplayName() != null ? ctx.getDisplayName() : "";
    }

    public void addComment(String comment) {
        if (comment != null) {
            // A null comment is skipped; the others are joined with "; ", for example "a; b".
            comments.append(comments.length() > 0 ? "; " : "").append(comment);
        }
    }

    public void closeEvent(AuditEventCode code) {
        closeEvent(code, null);
    }

    public void closeEvent(String comment) {
        closeEvent(AuditEventCode.OK, comment);
    }

    /**
     * The comment is added before the record is written, so it comes last; each call writes one
     * more record, even on the same event.
     */
    public void closeEvent(AuditEventCode code, String comment) {
        addComment(comment);
        if (AUDIT.isInfoEnabled()) {
            AUDIT.info(source + " " + type + " " + code + " " + (System.currentTimeMillis() - start) + "ms " + comments);
        }
    }
}
