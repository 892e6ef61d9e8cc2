package pl.edu.sybeto.yadda.client.browser.views.journal;

/**
 * The publisher browse view.
 */
public final class PublisherView {

    private PublisherView() {
    }

    /** The fields of the view. */
    public enum Fields {
        extId, text, text_sortkey, collectionExtId
    }
}
