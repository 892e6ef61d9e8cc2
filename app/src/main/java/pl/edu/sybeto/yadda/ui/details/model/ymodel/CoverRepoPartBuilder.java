/*
 * Produces a map that holds, under "url", a download path for the element's cover image, and stays
 * empty when no content file qualifies. resolveCoverUrl picks the file and builds the path, and
 * buildElementViewPart filters that path as an identifier.
 */
package pl.edu.sybeto.yadda.ui.details.model.ymodel;

import java.util.HashMap;
import java.util.Map;

import pl.edu.sybeto.model.bwmeta.y.YContentEntry;
import pl.edu.sybeto.model.bwmeta.y.YContentFile;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.yadda.ui.details.filter.IDetailsFilter;
import pl.edu.sybeto.yadda.ui.details.filter.IFilteringContext;

/**
 * Adds "url" to download cover image.
 * <p> The <b>CoverRepoPartBuilder</b> returns a map with the URL of the cover
 * 
 */
public class CoverRepoPartBuilder extends AbstractRepoPartBuilder {

    /**
     * When true, the first file with a location serves as the cover whatever its type.
     */
    protected boolean anyContentAsCover = false;

    @Override
    protected Object buildElementViewPart(YExportable exp, String[] elementTags, Map<String, Object> additionalParameters, IFilteringContext filteringContext) {
        YElement element = (YElement) exp;

        Map<String, Object> partModel = new HashMap<String, Object>();

        String url = resolveCoverUrl(element);

        if (url != null) {
            partModel.put("url", this.detailsFilter.filter(url, IDetailsFilter.InputType.IDENTIFIER, filteringContext));
        }

        return partModel;
    }

    protected String resolveCoverUrl(YElement element) {

        for (YContentEntry e : element.getContents()) {
            if (e.isFile()) {
                YContentFile cFile = (YContentFile) e;
                String location = cFile.getLocations().isEmpty() ? null : cFile.getLocations().get(0);

                if (location != null && ((cFile.getType() != null && cFile.getType().equals("cover")) || this.anyContentAsCover)) {
                    return "download/" + location.replace("yar://", "");
                }
            }
        }
        return null;
    }

    public void setAnyContentAsCover(boolean anyContentAsCover) {
        this.anyContentAsCover = anyContentAsCover;
    }

    public boolean getAnyContentAsCover() {
        return anyContentAsCover;
    }

}
