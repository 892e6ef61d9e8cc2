package pl.edu.sybeto.yadda.ui.content;

import pl.edu.sybeto.yadda.tools.metadata.model.DocMetadata;

/**
 * ViewBuilder is an object that takes DocMetadata
 * and returns ContentPage filled in accordingly with interface requirements.
 * Users should provide the implementation of concrete ViewBuilder since
 * it defines precisely the actual content of the view.
 * For doing so they should provide {@link MetadataController} with 
 * Map of ViewBuilders keyed by view format.
 *
 */
public interface MetaViewBuilder {
    /**
     * Returns a concrete instance of ContentPage for concrete metadata
     * that will be shown on the content page.
     * 
     * @param dm metadata of the document
     * @return the content page, or null if there is nothing to show
     */
    MetaContentPage getView(DocMetadata dm);

}
