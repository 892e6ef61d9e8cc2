/*
 * Turns an element's category references into discipline keys, one per reference and in reference
 * order. Each key is built by CategoriesViewMapper from the reference's classification and code.
 */
package pl.edu.sybeto.yadda.repowebeditor.utils.extractors;

import java.util.LinkedList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.model.bwmeta.y.AbstractElementInfo;
import pl.edu.sybeto.model.bwmeta.y.YCategoryRef;
import pl.edu.sybeto.yadda.repowebeditor.model.categories.CategoriesViewMapper;

@Component
public class DisciplineExtractor {

    private CategoriesViewMapper categoriesViewMapper;
    
    @Autowired
    public DisciplineExtractor(CategoriesViewMapper categoriesViewMapper) {
        this.categoriesViewMapper = categoriesViewMapper;
    }

    public List<String> getDisciplinesCodesFor(AbstractElementInfo<?> elementInfo) {
        // Duplicates are kept: two references with the same classification and code produce the
        // same key twice in the list.
        List<String> disciplineCodes = new LinkedList<String>();
        
        List<YCategoryRef> categoryRefs = elementInfo.getCategoryRefs();
        for (YCategoryRef ref : categoryRefs) {
            String discCode = categoriesViewMapper.createKey(ref.getClassification(), ref.getCode());
            disciplineCodes.add(discCode);
        }
        return disciplineCodes;
    }

}
