package pl.edu.sybeto.yadda.client.browser.views.journal;

/**
 * The journal browse view.
 */
public final class JournalView {

    private JournalView() {
    }

    /** The fields of the view. */
    public enum Fields {
        /**
         * The same four fields as PublisherView and InstitutionEntityView.
         */
        extId, text, text_sortkey, collectionExtId
    }
}
