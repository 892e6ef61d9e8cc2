/*
 * Splits a flat list of localized abstracts into one main abstract and the rest, producing the
 * view object the edit form holds.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.web.article.form.elem.abstracts;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

import pl.edu.sybeto.yadda.repowebeditor.model.web.details.LocalizedString;

@Component
public class AbstractsMapping {
    public LocalizedViewObject convertFrom(List<LocalizedString> abstracts) {

        // Null or empty input yields an object with no main abstract and an empty list of others.
        if( CollectionUtils.isEmpty(abstracts)) {
            return new LocalizedViewObject();
        }

        // The first entry becomes the main abstract and the remainder keep their order, so [a, b,
        // c] gives main a and others [b, c].
        LocalizedString mainAbstract = abstracts.get(0);
        List<LocalizedString> othersAbstracts = new ArrayList<LocalizedString>();
        for( int i = 1; i < abstracts.size(); i++ ) {
            othersAbstracts.add(abstracts.get(i));
        }

        return new LocalizedViewObject(mainAbstract, othersAbstracts);
    }
}
