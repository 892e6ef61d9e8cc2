/*
 * Base for builders that turn one typed part of a catalog object into a model for the details
 * view. buildViewPart looks up the part stored under the type key, which defaults to BWMETA1. It
 * builds a filtering context and passes the part, the object's tags and that context to the
 * subclass hook. Subclasses clean each value through detailsFilter, and the paging state handler
 * must be set before any build.
 */
package pl.edu.sybeto.yadda.ui.details.model.repo;

import java.util.Map;

import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.yadda.repo.model.ExtIdObject;
import pl.edu.sybeto.yadda.ui.dao.catalog.CatalogDAO;
import pl.edu.sybeto.yadda.ui.details.IViewPartBuilder;
import pl.edu.sybeto.yadda.ui.details.filter.IDetailsFilter;
import pl.edu.sybeto.yadda.ui.details.filter.IFilteringContext;
import pl.edu.sybeto.yadda.ui.details.filter.impl.DetailsFilteringContext;
import pl.edu.sybeto.yadda.ui.pager.IHighlightablePagingContext;
import pl.edu.sybeto.yadda.ui.pager.IPagingContext;
import pl.edu.sybeto.yadda.ui.pager.spring.PagingStateHandler;

public abstract class AbstractRepoPartBuilder<T extends ExtIdObject> implements IViewPartBuilder<CatalogDAO.ObjectData> {

	protected String type = "BWMETA1";
	
    protected IDetailsFilter detailsFilter;
    
    protected PagingStateHandler pagingStateHandler;

    @Override
    public Object buildViewPart(CatalogDAO.ObjectData element, Map<String, Object> additionalParameters) {
    	Object viewPart = null;
    	// When the object has no part under this type, no context is built and null is returned,
    	// so callers must accept a null view part.
    	if (element.getParts().get(this.type) != null) {
	        IFilteringContext filteringContext = buildFilteringContext2();
	        // The part stored under the type key must be of the builder's element class T, because
	        // this cast is not checked here.
	        viewPart = buildElementViewPart((T) element.getParts().get(this.type), element.getTags(), additionalParameters, filteringContext);
    	}
		return viewPart;
    }

    protected IFilteringContext buildFilteringContext2() {
        IFilteringContext filteringContext = new DetailsFilteringContext();
        // Copying the search terms lets the filter highlight them in the details text; any other
        // paging context leaves the highlight list empty.
        IPagingContext<?> pagingContext = this.pagingStateHandler.getContext();
        if(pagingContext instanceof IHighlightablePagingContext) {
            ((DetailsFilteringContext)filteringContext).getHighlightedWords().addAll(((IHighlightablePagingContext)pagingContext).getSearchTerms());
        }
        return filteringContext;
    }
    
    protected abstract Object buildElementViewPart(T element, String[] elementTags,
            Map<String, Object> additionalParameters, IFilteringContext filteringContext);

	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}    

    public void setDetailsFilter(IDetailsFilter detailsFilter) {
        this.detailsFilter = detailsFilter;
    }

	@Required
    public void setPagingStateHandler(PagingStateHandler pagingStateHandler) {
        this.pagingStateHandler = pagingStateHandler;
    }
}
