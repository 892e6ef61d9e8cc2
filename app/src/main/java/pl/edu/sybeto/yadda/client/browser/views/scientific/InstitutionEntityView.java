package pl.edu.sybeto.yadda.client.browser.views.scientific;

/**
 * The browse view of institutions of the scientific hierarchy.
 */
public final class InstitutionEntityView {

    private InstitutionEntityView() {
    }

    /** The fields of the view. */
    public enum Fields {
        /**
         * The same four fields as JournalView and PublisherView.
         */
        extId, text, text_sortkey, collectionExtId
    }
}
