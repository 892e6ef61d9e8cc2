package pl.edu.sybeto.model.transformers.polindex.converter;

import pl.edu.sybeto.model.bwmeta.y.YAttribute;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YRelation;
import pl.gov.pelsavo.pbn.polindex.schema.polindex_format.ArticleType;
import pl.gov.pelsavo.pbn.polindex.schema.polindex_format.ObjectFactory;
import pl.gov.pelsavo.pbn.polindex.schema.polindex_format.ReferenceType;
import pl.gov.pelsavo.pbn.polindex.schema.polindex_format.ReferencesList;

/**
 * Converts the references of an article (its "reference-to" relations) to the texts of the
 * polindex references list.
 */
public class ReferenceConverter extends AbstractYConverter {

    private final ObjectFactory factory;

    public ReferenceConverter(ObjectFactory factory) {
        this.factory = factory;
    }

    /**
     * Sets the article's references list to the "reference-text" of each reference, in order;
     * references without text are left out, and no list is set when none has text.
     */
    public void convertReferences(YElement element, ArticleType article) {
        // The list is filled first and attached only if it is not empty, so an article without
        // usable references gets no list rather than an empty one.
        ReferencesList references = factory.createReferencesList();
        for (YRelation relation : element.getRelations()) {
            // Relations of any other type are skipped.
            if (!"reference-to".equals(relation.getType())) {
                continue;
            }
            YAttribute text = relation.getOneAttribute("reference-text");
            String value = text == null ? null : text.getValue();
            // Blank texts are left out. Kept texts are trimmed, so "  A. B., Title, 2001 " becomes
            // "A. B., Title, 2001".
            if (value != null && !value.trim().isEmpty()) {
                ReferenceType reference = factory.createReferenceType();
                reference.setValue(value.trim());
                references.getReferenceText().add(reference);
            }
        }
        if (!references.getReferenceText().isEmpty()) {
            article.setReferencesList(references);
        }
    }
}
